/*
 * Callback for a catalog fetch: a model on success, or a model together with the error on failure.
 */
package ru.belrolia.reader5.repository;

import ru.belrolia.reader5.data.catalog.CatalogModel;

public interface ICallbackCatalogRepository {
  void onResponse(CatalogModel model);
  void onFailure(CatalogModel model, Throwable throwable);
}
