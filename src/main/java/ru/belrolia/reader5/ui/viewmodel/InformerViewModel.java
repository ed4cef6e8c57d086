/*
 * Keeps the latest informer data for observers: update asks the repository for it and passes this
 * object as the callback, and onResponse stores the answer in the live data that getInformerModel
 * exposes.
 */
package ru.belrolia.reader5.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import ru.belrolia.reader5.data.InformerModel;
import ru.belrolia.reader5.repository.ICallbackInformerRepository;
import ru.belrolia.reader5.repository.IInformerRepository;

public final class InformerViewModel extends ViewModel implements ICallbackInformerRepository {
  private final IInformerRepository repo;
  private final MutableLiveData _informerModel;

  public InformerViewModel(IInformerRepository repo) {
     this.repo = repo;
    _informerModel = new MutableLiveData();
  }


  public final LiveData getInformerModel() {
    return _informerModel;
  }

  @Override
  public void onResponse(InformerModel responseInformer) {
    // setValue, unlike postValue, must run on the main thread, so the repository has to call
    // onResponse there.
    _informerModel.setValue(responseInformer);
  }

  public final void update() {
    repo.getInformerModel(this);
  }
}
