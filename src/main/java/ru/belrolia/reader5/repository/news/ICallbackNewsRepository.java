/*
 * Callback for a news fetch: it passes the request's loading state and the model on success, and
 * adds the error on failure.
 */
package ru.belrolia.reader5.repository.news;

import ru.belrolia.radioSp21.data.LoadingState;
import ru.belrolia.reader5.data.INewsModel;

public interface ICallbackNewsRepository {
  void onResponse(LoadingState request, INewsModel model);
  void onFailure(LoadingState request, INewsModel model, Throwable throwable);
}
