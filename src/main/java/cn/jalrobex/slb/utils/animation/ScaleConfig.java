package cn.jalrobex.slb.utils.animation;

/**
 * Scale settings for AnimationHelper. The name tells which way the moving edge travels: showing
 * grows out from the first side, dismissing shrinks into the second side. CENTER grows from and
 * shrinks to the middle.
 */
public class ScaleConfig {

    /**
     * Both axes scale from 0 around the center.
     */
    public static final ScaleConfig CENTER = new ScaleConfig(0f, 0f, 0.5f, 0.5f, 0.5f, 0.5f);
    /**
     * Only Y scales (X stays 1). Showing grows from pivot Y 1 (the bottom), and dismissing shrinks
     * toward pivot Y 0 (the top).
     */
    public static final ScaleConfig BOTTOM_TO_TOP = new ScaleConfig(1f, 0f, 0.5f, 1f, 0.5f, 0f);
    /**
     * The mirror of BOTTOM_TO_TOP: grows from the top and shrinks toward the bottom.
     */
    public static final ScaleConfig TOP_TO_BOTTOM = new ScaleConfig(1f, 0f, 0.5f, 0f, 0.5f, 1f);

    /** Scale of the hidden state on each axis (1 = that axis is not scaled). */
    final float hiddenScaleX;
    final float hiddenScaleY;
    /** Pivot (fraction of the view) where the edge starts, and where it ends. */
    final float fromPivotX;
    final float fromPivotY;
    final float toPivotX;
    final float toPivotY;

    private ScaleConfig(float hiddenScaleX, float hiddenScaleY, float fromPivotX, float fromPivotY,
                        float toPivotX, float toPivotY) {
        this.hiddenScaleX = hiddenScaleX;
        this.hiddenScaleY = hiddenScaleY;
        this.fromPivotX = fromPivotX;
        this.fromPivotY = fromPivotY;
        this.toPivotX = toPivotX;
        this.toPivotY = toPivotY;
    }
}
