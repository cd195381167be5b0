package com.rallanor.allvideodownloaderapp;

import androidx.lifecycle.MutableLiveData;

/** Observable value that anyone may set (a MutableLiveData). */
public class LiveValue<T> extends MutableLiveData<T> {
}
