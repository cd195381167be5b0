/*
 * Declares the Room operations on tab_table rows mapped to TabEntity: insert-or-replace, a live
 * list of all rows, lookup by id, a row count, single and bulk delete, and an update of link,
 * title and image by id.
 */
package com.rallanor.allvideodownloaderapp.databasess;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.rallanor.allvideodownloaderapp.Model.TabEntity;

import java.util.List;

@Dao
public interface TabDao {



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTab(TabEntity tab);

    /**
     * The returned LiveData re-runs this query whenever tab_table changes.
     */
    @Query("SELECT * FROM tab_table ")
    LiveData<List<TabEntity>> getAllTabs();



    @Query("SELECT * FROM tab_table WHERE id = :tabId")
    TabEntity getTabById(long tabId);

    @Query("SELECT COUNT(*) FROM tab_table")
    int getTabCount();

    @Delete
    void deleteTab(TabEntity tab);

    @Query("DELETE FROM tab_table")
    void deleteAllTabs();

    @Query("UPDATE tab_table SET webLink= :webLink, webTitle= :webTitle , Imagedata= :Imagedata WHERE id = :itemid")
    void updateTab(int itemid, String webLink, String webTitle,  byte[] Imagedata);

}
