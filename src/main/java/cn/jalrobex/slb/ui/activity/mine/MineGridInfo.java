package cn.jalrobex.slb.ui.activity.mine;

import java.io.Serializable;

/**
 * One cell of the mine page grid: the type MineFragment switches on, its name, its icon and an
 * optional badge icon drawn above it (0 for none).
 */
public class MineGridInfo implements Serializable {

    private int type;
    private String name;
    private int image;
    private int imageTop;

    /**
     * Serializable, so a cell can go into an Intent or Bundle extra. The values are kept as given,
     * with no checks.
     */
    public MineGridInfo(int type, String name, int image, int imageTop) {
        this.type = type;
        this.name = name;
        this.image = image;
        this.imageTop = imageTop;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public int getImageTop() {
        return imageTop;
    }
}
