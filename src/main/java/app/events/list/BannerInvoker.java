/*
 * Adapts a one-argument Function1 call into EventListKt.eventListContent. The six constructor
 * values are held in final fields and forwarded, together with the LazyListScope argument, on each
 * invoke.
 */
package app.events.list;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

public final class BannerInvoker implements Function1 {
    public final Function1 onSuccess;

  public final MutableState repository;


  public final EventBannerPresenter presenter;
  public final Context context;
  public final Function1 onError;

    public final Function1 onDismiss;

    public BannerInvoker(MutableState state, Function1 function1, EventBannerPresenter eventBannerPresenter, Context context, Function1 function12, Function1 function13) {
        // Field names do not follow the parameter order: repository holds the MutableState and
        // onSuccess holds the first Function1.
        this.repository = state;
        this.onSuccess = function1;
        this.presenter = eventBannerPresenter;
        this.context = context;
        this.onError = function12;
        this.onDismiss = function13;
    }

    @Override
    public final Object invoke(Object p0) {

       // Any p0 that is not a LazyListScope throws ClassCastException here.
       LazyListScope coords = (LazyListScope) p0;
       // Arguments are positional and must follow eventListContent's order: the state first,
       // onSuccess, presenter, context, onError, onDismiss, and the scope last.
       return EventListKt.eventListContent(repository, onSuccess, presenter, context, onError, onDismiss, coords );
    }
}
