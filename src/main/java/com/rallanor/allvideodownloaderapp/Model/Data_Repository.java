/*
 * Callback contract for asynchronous loads: either a result list or a bare error signal.
 */
package com.rallanor.allvideodownloaderapp.Model;

import java.util.List;

public interface Data_Repository<T> {
     interface Load_Listener<T> {
        void on_Load_Success(List<T> list);
        void on_LoadError();
    }
}
