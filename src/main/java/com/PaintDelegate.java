package com;

import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Paint attributes behind an interface; the int values are passed as they are.
 */
public interface PaintDelegate {
    Paint asFrameworkPaint();

    float getAlpha();

    int getBlendMode();

    long getColorLong();

    ColorFilterWrapper getColorFilter();

    int getFlags();

    PathEffectWrapper getPathEffect();

    Shader getShader();

    int getStrokeCap();

    float getStrokeMiter();

    float getStrokeWidth();

    int getStyle();

    void setAlpha(float f);

    void setBlendMode(int i);

    void setStyle(int i);

    void setColorFilter(ColorFilterWrapper colorFilter);

    void setColorLong(long j);

    void setFilterQuality(int i);

    void setFlags(int i);

    void setPathEffect(PathEffectWrapper pathEffect);

    void setShader(Shader shader);

    void setStrokeCap(int i);

    void setStrokeMiter(float f);

    void setStrokeWidth(float f);
}
