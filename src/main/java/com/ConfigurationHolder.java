/*
 * Pairs a boolean flag with an Android Configuration in final fields that only the constructor
 * sets.
 */
package com;

import android.content.res.Configuration;

public final class ConfigurationHolder {
   public final boolean personalized;
   public final Configuration configuration;

   public ConfigurationHolder(boolean personalized, Configuration configuration) {
      this.personalized = personalized;
      this.configuration = configuration;
   }
}
