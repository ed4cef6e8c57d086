/*
 * Abstraction over a paint object that exposes the backing framework Paint. It has paired getters
 * and setters for alpha, blend mode, colour as a packed long, colour filter, flags, path effect,
 * shader, stroke cap, miter and width, and style. Filter quality can only be set.
 */
package com;

import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.PathEffect;
import android.graphics.Paint;
import android.graphics.Shader;

public interface PaintDelegate {
    Paint asFrameworkPaint();

    float getAlpha();

    int getBlendMode();

    long getColorLong();

    ColorFilter getColorFilter();

    int getFlags();

    PathEffect getPathEffect();

    Shader getShader();

    int getStrokeCap();

    float getStrokeMiter();

    float getStrokeWidth();

    int getStyle();

    void setAlpha(float f);

    void setBlendMode(int i);

    void setStyle(int i);

    void setColorFilter(ColorFilter colorFilter);

    void setColorLong(long j);

    void setFilterQuality(int i);

    void setFlags(int i);

    void setPathEffect(PathEffect pathEffect);

    void setShader(Shader shader);

    void setStrokeCap(int i);

    void setStrokeMiter(float f);

    void setStrokeWidth(float f);
}
