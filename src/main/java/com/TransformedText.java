/*
 * Immutable pairing of display text with the offset mapping that relates it to the source text,
 * with value equality over both fields.
 */
package com;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import kotlin.jvm.internal.Intrinsics;

public final class TransformedText {
   public final AnnotatedString text;
   public final OffsetMapping offsetMapping;

   public final AnnotatedString getText() {
      return this.text;
   }

   public final OffsetMapping getOffsetMapping() {
      return this.offsetMapping;
   }

   /**
    * Both arguments are checked for null, so equals and hashCode call methods on the fields
    * without guards.
    */
   public TransformedText(AnnotatedString text, OffsetMapping offsetMapping) {
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(offsetMapping, "offsetMapping");
      this.text = text;
      this.offsetMapping = offsetMapping;
   }

   @Override
   public String toString() {
      return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ")";
   }

   @Override
   public int hashCode() {
      // Combines the two field hashes with multiplier 31, matching equals so equal instances hash
      // alike.
      return this.text.hashCode() * 31 + this.offsetMapping.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      // Identical references are equal at once; otherwise both fields must match.
      if(this != other) {
         if(other instanceof TransformedText) {
            TransformedText that = (TransformedText)other;
            if(Intrinsics.areEqual(this.text, that.text) && Intrinsics.areEqual(this.offsetMapping, that.offsetMapping)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
