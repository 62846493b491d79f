/*
 * Keeps the user's bookshelf in shelf. fetchShelf replaces the whole list from the server.
 * removeFromShelf deletes one novel on the server and then drops it from the local list.
 */
package com.example.sadas.a_novel.ui

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.entity.NovelMediaInfo
import com.example.sadas.store.isLogin

/**
 * The user's bookshelf from the server (empty when logged out), and taking a novel off it.
 */
class NovelShelfViewModel : BaseViewModel() {
    val shelf = MutableLiveData<List<NovelMediaInfo>>()

    fun fetchShelf() {
        if (!isLogin()) {
            shelf.value = emptyList()
            return
        }
        // A failed fetch shows no toast, and shelf keeps its old value.
        launch({ shelf.value = RetrofitClient.API_SERVICE.bookShelfList().apiData() }, showErrorToast = false)
    }

    fun removeFromShelf(novel: NovelMediaInfo) {
        launch({
            RetrofitClient.API_SERVICE.deleteBookShelfSingle(novel.id).apiData()
            // Runs only after the delete succeeds. The minus operator removes the first element
            // equal to novel.
            shelf.value = shelf.value.orEmpty() - novel
        })
    }
}
