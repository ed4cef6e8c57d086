/*
 * Callback that receives the informer model from a fetch; it has no failure method.
 */
package ru.belrolia.reader5.repository;

import ru.belrolia.reader5.data.InformerModel;

public interface ICallbackInformerRepository {
  void onResponse(InformerModel model);
}
