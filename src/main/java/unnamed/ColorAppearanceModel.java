/*
 * Computes a fixed set of colour-appearance viewing parameters from a white point, an adapting
 * luminance, a background lightness, a surround value and a discount flag. create does all the
 * math once; the constructor and getters only store and return the results. DEFAULT uses CamMath's
 * D65 white point, background lightness 50 and surround 2.
 */
package unnamed;

public final class ColorAppearanceModel {
    public static final ColorAppearanceModel DEFAULT = create(CamMath.WHITE_POINT_D65, (float) ((CamMath.yFromLstar(50.0f) * 63.66197723675813d) / 100.0d), 50.0f, 2.0f, false);
    public final float achromaticResponse;
    public final float backgroundRatio;
    public final float fl;
    public final float flRoot;
    public final float impact;
    public final float nbb;
    public final float ncb;
    public final float nonlinearity;
    public final float[] rgbD;
    public final float surround;

    public static ColorAppearanceModel create(float[] fArr, float f, float f2, float f3, boolean z) {
        float[][] fArr2 = CamMath.XYZ_TO_CAM16RGB;
        // Converts the white point into three channel responses with the XYZ_TO_CAM16RGB matrix
        // rows.
        float f5 = (fArr[0] * fArr2[0][0]) + (fArr[1] * fArr2[0][1]) + (fArr[2] * fArr2[0][2]);
        float f6 = (fArr[0] * fArr2[1][0]) + (fArr[1] * fArr2[1][1]) + (fArr[2] * fArr2[1][2]);
        float f7 = (fArr[0] * fArr2[2][0]) + (fArr[1] * fArr2[2][1]) + (fArr[2] * fArr2[2][2]);
        // Maps the surround argument to a factor. Surround 2 gives 2/10 + 0.8 = 1.0.
        float f8 = (f3 / 10.0f) + 0.8f;
        // Interpolates in the upper range when the factor is at least 0.9. With factor 1.0, t =
        // (1.0 - 0.9) * 10 = 1.0.
        float d = ((double) f8) >= 0.9d ? CamMath.lerp(0.59f, 0.69f, (f8 - 0.9f) * 10.0f) : CamMath.lerp(0.525f, 0.59f, (f8 - 0.8f) * 10.0f);
        // The discount flag forces the degree to 1. Otherwise it falls off with the adapting
        // luminance through the exponential term, and the next lines clamp it to [0, 1].
        float f9 = z ? 1.0f : (1.0f - (((float) Math.exp(((-f) - 42.0f) / 92.0f)) * 0.2777778f)) * f8;
        if (((double) f9) > 1.0d) {
            f9 = 1.0f;
        } else if (((double) f9) < 0.0d) {
            f9 = 0.0f;
        }
        // Each channel gain blends 100 divided by that white channel with 1, weighted by the
        // degree. At degree 0 every gain is 1; at degree 1 each gain is 100 over the white
        // channel.
        float f10 = ((100.0f / f5) * f9) + 1.0f - f9;
        float f11 = ((100.0f / f6) * f9) + 1.0f - f9;
        float f12 = ((100.0f / f7) * f9) + 1.0f - f9;
        float[] fArr3 = {f10, f11, f12};
        // Derives fl from the adapting luminance L: f13 = 1/(5L + 1) and f14 = f13^4 weight a
        // linear term in L against a cube-root term.
        float f13 = 1.0f / ((5.0f * f) + 1.0f);
        float f14 = f13 * f13 * f13 * f13;
        float f15 = 1.0f - f14;
        float f16 = (f14 * f) + (((0.1f * f15) * f15) * ((float) Math.cbrt(((double) f) * 5.0d)));
        // The background ratio is background Y over white Y. Its square root plus 1.48 is stored
        // as nonlinearity, and 0.725 over its fifth root is stored as both nbb and ncb.
        float h2 = CamMath.yFromLstar(f2) / fArr[1];
        float sqrt = ((float) Math.sqrt((double) h2)) + 1.48f;
        float pow = 0.725f / ((float) Math.pow((double) h2, 0.2d));
        // The adapted white channels are scaled by fl, raised to 0.42, and then compressed as
        // 400p/(p + 27.13).
        float pow2 = (float) Math.pow(((double) ((fArr3[0] * f16) * f5)) / 100.0d, 0.42d);
        float pow3 = (float) Math.pow(((double) ((fArr3[1] * f16) * f6)) / 100.0d, 0.42d);
        float pow4 = (float) Math.pow(((double) ((fArr3[2] * f16) * f7)) / 100.0d, 0.42d);
        float[] fArr4 = {(400.0f * pow2) / (pow2 + 27.13f), (400.0f * pow3) / (pow3 + 27.13f), (400.0f * pow4) / (pow4 + 27.13f)};
        // Achromatic response weights the compressed channels 2 : 1 : 0.05 and multiplies by nbb;
        // flRoot is fl to the quarter power.
        return new ColorAppearanceModel(h2, ((fArr4[0] * 2.0f) + fArr4[1] + (fArr4[2] * 0.05f)) * pow, pow, pow, d, f8, fArr3, f16, (float) Math.pow((double) f16, 0.25d), sqrt);
    }

    /**
     * Stores arguments in order; create passes the interpolated value as impact and the surround
     * factor as surround.
     */
    public ColorAppearanceModel(float f, float f2, float f3, float f4, float f5, float f6, float[] fArr, float f7, float f8, float f9) {
        this.backgroundRatio = f;
        this.achromaticResponse = f2;
        this.nbb = f3;
        this.ncb = f4;
        this.impact = f5;
        this.surround = f6;
        this.rgbD = fArr;
        this.fl = f7;
        this.flRoot = f8;
        this.nonlinearity = f9;
    }

    public float getAchromaticResponse() {
        return this.achromaticResponse;
    }

    public float getImpact() {
        return this.impact;
    }

    public float getFl() {
        return this.fl;
    }

    public float getFlRoot() {
        return this.flRoot;
    }

    public float getBackgroundRatio() {
        return this.backgroundRatio;
    }

    public float getNbb() {
        return this.nbb;
    }

    public float getSurround() {
        return this.surround;
    }

    public float getNcb() {
        return this.ncb;
    }

    public float[] getRgbD() {
        return this.rgbD;
    }

    public float getNonlinearity() {
        return this.nonlinearity;
    }
}
