package ru.belrolia.reader5.repository;

/**
 * Informer source that reports its result through the given callback instead of a return value.
 */
public interface IInformerRepository {
  void getInformerModel(ICallbackInformerRepository callback);
}
