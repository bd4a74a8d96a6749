package cn.jalrobex.slb.utils.animation;

/**
 * Fade settings for AnimationHelper: IN fades from clear to opaque, OUT the other way.
 */
public class AlphaConfig {

    public static final AlphaConfig IN = new AlphaConfig(0f, 1f);
    public static final AlphaConfig OUT = new AlphaConfig(1f, 0f);

    final float fromAlpha;
    final float toAlpha;

    /**
     * The constructor is private, so IN and OUT are the only instances.
     */
    private AlphaConfig(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
