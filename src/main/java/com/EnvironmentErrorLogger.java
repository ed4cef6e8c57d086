/*
 * Adapts the div JSON ParsingErrorLogger to an error-collecting environment fixed at construction.
 * Plain errors go with that environment to a static method of ErrorsCollectorEnvironment, while
 * template errors and their message go to ErrorReporter along with this logger.
 */
package com;

import com.yandex.div.data.ErrorsCollectorEnvironment;
import com.yandex.div.json.ParsingErrorLogger;

public final class EnvironmentErrorLogger implements ParsingErrorLogger {
   public final ErrorsCollectorEnvironment environment;

   public EnvironmentErrorLogger(ErrorsCollectorEnvironment environment) {
      this.environment = environment;
   }

   public final void logError(Exception e) {
      ErrorsCollectorEnvironment.ʻ(this.environment, e);
   }

   public void logTemplateError(Exception e, String message) {
      ErrorReporter.reportTemplateError(this, e, message);
   }
}
