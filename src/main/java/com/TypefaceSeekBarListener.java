/*
 * Reacts to every seek bar change by posting an event that updates the content typeface with the
 * new progress, then an event that resets the style. Both are posted whether or not the user made
 * the change; touch start and stop do nothing.
 */
package com;

import android.widget.SeekBar;

import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.event.settings.DoUpdateContentTypeface;

public class TypefaceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   @Override
   public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
      new DoUpdateContentTypeface(progress).post();
      new DoResetStyle().post();
   }
   
   @Override
   public void onStartTrackingTouch(final SeekBar seekBar) {
   }
   
   @Override
   public void onStopTrackingTouch(final SeekBar seekBar) {
   }
}
