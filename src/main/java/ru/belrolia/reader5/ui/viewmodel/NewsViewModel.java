/*
 * Loads a news feed through the repository and publishes the result and its loading state as live
 * data. update and nextPage both mark loading as running and then ask the repository, with this
 * object as the callback. They differ only in the boolean passed second to the repository, false
 * here and true for the next page.
 */
package ru.belrolia.reader5.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import ru.belrolia.radioSp21.data.LoadingState;
import ru.belrolia.reader5.data.INewsModel;
import ru.belrolia.reader5.repository.news.ICallbackNewsRepository;
import ru.belrolia.reader5.repository.news.INewsRepository;

public final class NewsViewModel extends ViewModel implements ICallbackNewsRepository {

  private final INewsRepository repo;
  private final MutableLiveData<LoadingState> _loadingState;
  private final MutableLiveData<INewsModel> _newsModel;


  public NewsViewModel(INewsRepository repo) {
    this.repo = repo;
    _loadingState = new MutableLiveData<>();
    _newsModel = new MutableLiveData<>();
  }

  public final LiveData<LoadingState> getLoadingState() {
    return _loadingState;
  }

  public final LiveData<INewsModel> getNewsModel() {
    return _newsModel;
  }

  public final void update(String feedId, boolean isCache) {
    // Uses setValue, so update and nextPage must be called on the main thread.
    _loadingState.setValue(LoadingState.Companion.running());
    repo.getNewsModels(feedId, false, isCache, this);
  }

  public final void nextPage(String feedId, boolean isCache) {
    _loadingState.setValue(LoadingState.Companion.running());
    repo.getNewsModels(feedId, true, isCache, this);
  }

  /**
   * The repository answers on its worker threads, so results are posted to the main thread.
   */
  @Override
  public void onFailure(LoadingState state, INewsModel responseNews, Throwable t) {
    // A failure still publishes whatever model the repository passed, and the state becomes failed
    // with the throwable's message.
    _newsModel.postValue(responseNews);
    _loadingState.postValue(LoadingState.Companion.failed(t.getMessage()));
  }

  @Override
  public void onResponse(LoadingState state, INewsModel r) {

      _newsModel.postValue(r);
      // Unlike onFailure, the repository's own state is published unchanged.
      _loadingState.postValue(state);
  }
}
