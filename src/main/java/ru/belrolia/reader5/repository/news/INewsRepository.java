/*
 * News source for a feed id, with two flags for loading the next page and for invalidation;
 * results go to the callback.
 */
package ru.belrolia.reader5.repository.news;

public interface INewsRepository {
  void getNewsModels(String newsFeedId, boolean loadNext, boolean invalidate, ICallbackNewsRepository callback);
}
