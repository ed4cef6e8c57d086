/*
 * Catalog source that reports its result through the given callback instead of a return value.
 */
package ru.belrolia.reader5.repository;

public interface ICatalogRepository {
  void getCatalogModel(ICallbackCatalogRepository callback);
}
