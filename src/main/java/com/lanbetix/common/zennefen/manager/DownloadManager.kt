/*
 * Downloads songs' mp3 or mp4 files into the app's files dir (download/), at most two at a time.
 * Each task keeps its row state (status, speed, sizes) in a DownloadFile; a paused or failed task
 * resumes from the bytes already written. A finished file is recorded in local_music (so MusicType
 * finds it as its download), the task leaves the list and "DOWNLOAD_FINISH" is posted.
 * floatDownloadShow is set on every change, for the floating progress bar and the lists.
 */
package com.lanbetix.common.zennefen.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.R
import com.lanbetix.common.zennefen.constant.DOWNLOAD_FINISH
import com.lanbetix.common.zennefen.net.bean.DownloadFile
import com.lanbetix.common.zennefen.net.bean.DownloadTask
import com.lanbetix.common.zennefen.net.bean.LocalMusicFile
import com.lanbetix.common.zennefen.net.bean.MusicType
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * The constructor is private; the single instance comes from getInstance.
 */
class DownloadManager private constructor(context: Context) {

    /**
     * STATU is the integer stored in DownloadFile.status, and every status check and assignment in
     * this class goes through it.
     */
    enum class DownloadStatus(val STATU: Int) {
        IDLE(0), DOWNLOADING(1), PAUSED(2), FAILED(3), COMPLETED(4)
    }

    private val downloadDir = File(context.filesDir, "download")
    private val tasks = CopyOnWriteArrayList<DownloadTask>()
    /**
     * A task id stays here while its coroutine is queued or running; enqueue uses that to skip
     * launching a second job, and pause, failure and completion remove it so a later enqueue can
     * relaunch.
     */
    private val jobs = ConcurrentHashMap<Int, Job>()
    /**
     * One mutex per task id, created on first launch and kept afterwards, so a relaunched job for
     * the same id waits until an earlier cancelled job has left the part file.
     */
    private val partLocks = ConcurrentHashMap<Int, Mutex>()
    private val nextId = AtomicInteger(1)
    /**
     * Two permits: a third launched job suspends here with status IDLE until a running download
     * completes, fails or is cancelled.
     */
    private val running = Semaphore(2)
    /**
     * SupervisorJob keeps one failed download from cancelling the others; the IO dispatcher suits
     * the blocking network call and file writes in download.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val client = OkHttpClient()

    private val showLiveData = MutableLiveData<Boolean>()
    val floatDownloadShow: LiveData<Boolean> = showLiveData

    val downloadTask: List<DownloadTask> get() = tasks.toList()

    val totalDownloadCount: Int get() = tasks.size

    /**
     * Only DOWNLOADING counts; tasks still waiting for a permit are IDLE and are left out.
     */
    val activeDownloadCount: Int get() = tasks.count { it.downloadFile.status == DownloadStatus.DOWNLOADING.STATU }

    /** Downloading or waiting for a free slot. */
    fun hasActiveDownloads(): Boolean = tasks.any {
        it.downloadFile.status == DownloadStatus.DOWNLOADING.STATU || it.downloadFile.status == DownloadStatus.IDLE.STATU
    }

    /**
     * Starts the song's mp4 (isMp4) or mp3 download, or pauses it when it is already running.
     */
    fun toggleDownload(song: MusicType, isMp4: Boolean) {
        // A null URL becomes empty, no task ever has an empty URL, and enqueue returns at once for
        // it, so the call does nothing.
        val url = (if (isMp4) song.file else song.file_mp3) ?: ""
        val task = tasks.firstOrNull { it.downloadFile.downloadUrl == url }
        // Only a running download is paused; an IDLE, PAUSED or FAILED task goes to enqueue, which
        // leaves a still-scheduled job alone and otherwise relaunches it from its part file.
        if (task != null && task.downloadFile.status == DownloadStatus.DOWNLOADING.STATU) {
            pauseDownload(task.downloadFile.id)
        } else {
            enqueue(song, url, isMp4)
        }
    }

    /**
     * Starts (or resumes) downloading url for song; the url decides whether it is the mp4 or the mp3.
     */
    fun startDownload(activity: Activity, song: MusicType, url: String) {
        // Format follows the URL: equal to song.file means mp4, anything else non-empty means mp3,
        // and an empty URL gives false and is then ignored by enqueue.
        enqueue(song, url, url.isNotEmpty() && url == song.file)
    }

    fun pauseDownload(id: Int) {
        // The job is removed before the task is marked PAUSED so a later enqueue can relaunch it;
        // the cancelled coroutine stops at its next ensureActive check and leaves the part file
        // for resuming.
        jobs.remove(id)?.cancel()
        findTask(id)?.downloadFile?.status = DownloadStatus.PAUSED.STATU
        changed()
    }

    /** Stops the task and deletes the part it has written. */
    fun deleteDownloadTask(id: Int) {
        // The task stays in the list with its status unchanged; removeTask is what takes it out of
        // the list.
        jobs.remove(id)?.cancel()
        findTask(id)?.let { partFile(it).delete() }
    }

    fun removeTask(id: Int) {
        // Only drops the entry from the list and signals observers.
        findTask(id)?.let { tasks.remove(it) }
        changed()
    }

    fun showDeleteDialog(
        activity: Activity,
        onConfirm: () -> Unit,
        onCancel: (DialogInterface?, Int) -> Unit
    ): AlertDialog {
        return AlertDialog.Builder(activity)
            .setMessage(R.string.common_delete_download_tip)
            .setPositiveButton(R.string.common_sure) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.common_cancel) { dialog, which -> onCancel(dialog, which) }
            .create()
    }

    private fun findTask(id: Int): DownloadTask? = tasks.firstOrNull { it.downloadFile.id == id }

    /**
     * Bytes go to the local path plus ".part" and are renamed only when complete, e.g.
     * download/42.mp3.part becomes download/42.mp3.
     */
    private fun partFile(task: DownloadTask) = File(task.localFile.path + ".part")

    private fun enqueue(song: MusicType, url: String, isMp4: Boolean) {
        if (url.isEmpty()) return
        // Tasks are matched by URL, so the same URL reuses its task, id and part file; a new one
        // gets the next id and a file named by music id and format, e.g. music_id 42 as mp3 gives
        // download/42.mp3.
        val task = tasks.firstOrNull { it.downloadFile.downloadUrl == url } ?: DownloadTask(
            song,
            DownloadFile(
                id = nextId.getAndIncrement(),
                musicName = song.music_name,
                cover = song.cover,
                isMp4 = if (isMp4) 1 else 0,
                downloadUrl = url
            ),
            File(downloadDir, "${song.music_id}.${if (isMp4) "mp4" else "mp3"}")
        ).also { tasks.add(it) }
        // Leaving an already scheduled job in place keeps one task from having two jobs writing
        // the same part file.
        if (jobs.containsKey(task.downloadFile.id)) return
        // IDLE marks the task as waiting for a permit until download sets DOWNLOADING.
        task.downloadFile.status = DownloadStatus.IDLE.STATU
        task.downloadFile.downloadSpeedKBps = 0f
        changed()
        jobs[task.downloadFile.id] = scope.launch {
            // The per-task lock is taken before the permit, so the task's earlier job has finished
            // before this one competes for one of the two slots.
            partLocks.getOrPut(task.downloadFile.id) { Mutex() }.withLock {
                running.withPermit { download(task) }
            }
        }
    }

    private suspend fun download(task: DownloadTask) {
        val file = task.downloadFile
        val part = partFile(task)
        try {
            file.status = DownloadStatus.DOWNLOADING.STATU
            changed()
            downloadDir.mkdirs()
            // Resume offset is the size of the existing part, e.g. 3 MB written gives the header
            // Range: bytes=3145728-.
            var written = if (part.exists()) part.length() else 0L
            val request = Request.Builder().url(file.downloadUrl ?: "")
                .apply { if (written > 0) header("Range", "bytes=$written-") }
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                // A server that ignores the range sends the whole file again.
                if (response.code != 206) written = 0L
                // After a reset to zero, the stream below opens without append, so the old part is
                // truncated and rewritten from the start.
                val body = response.body ?: throw IllegalStateException("empty body")
                // Total size is the bytes already on disk plus the remaining length, e.g. 3 MB
                // written and 2 MB sent gives 5 MB; an unknown length gives -1 until it is
                // corrected after the loop.
                val total = if (body.contentLength() >= 0) written + body.contentLength() else -1L
                file.totalSizeMB = total.toFloat() / MB
                // Appends only when resuming; otherwise the part file starts empty.
                FileOutputStream(part, written > 0).use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8 * 1024)
                        var lastTime = System.currentTimeMillis()
                        var lastBytes = written
                        while (true) {
                            // Cancellation point: a pause or delete ends the loop here, and the
                            // CancellationException is rethrown below without touching the status.
                            currentCoroutineContext().ensureActive()
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            written += read
                            val now = System.currentTimeMillis()
                            if (now - lastTime >= 500) {
                                // Speed is bytes since the last update over the elapsed time, e.g.
                                // 524288 bytes in 500 ms gives 512 KB × 1000 / 500 = 1024 KB/s;
                                // updates happen at most every 500 ms.
                                file.downloadSpeedKBps = (written - lastBytes) / 1024f * 1000f / (now - lastTime)
                                file.downloadedSizeMB = written.toFloat() / MB
                                lastTime = now
                                lastBytes = written
                                changed()
                            }
                        }
                    }
                }
                file.downloadedSizeMB = written.toFloat() / MB
                // When the server gave no length, the total is taken to be what was received.
                if (total < 0) file.totalSizeMB = file.downloadedSizeMB
            }
            // A pause after the stream ends but before the rename still leaves the part in place,
            // so the download can resume from it.
            currentCoroutineContext().ensureActive()
            // Any earlier copy at the final path is removed first so the rename can take its
            // place.
            task.localFile.delete()
            if (!part.renameTo(task.localFile)) throw IllegalStateException("can't move ${part.name}")
            // The database record is written before the status becomes COMPLETED and the task
            // leaves the list, so a failure here marks the task FAILED and keeps it listed.
            saveLocalMusic(task)
            file.status = DownloadStatus.COMPLETED.STATU
            jobs.remove(file.id)
            tasks.remove(task)
            changed()
            LiveEventBus.get(DOWNLOAD_FINISH, Boolean::class.javaObjectType).post(true)
        } catch (e: CancellationException) {
            // Rethrown so a pause or delete is not reported as a failure and keeps the status
            // pauseDownload set.
            throw e
        } catch (e: Exception) {
            Timber.e(e, "download failed: ${file.downloadUrl}")
            // A failed task keeps its part file and its place in the list; removing the job lets a
            // later enqueue resume from the bytes already written.
            file.status = DownloadStatus.FAILED.STATU
            file.downloadSpeedKBps = 0f
            jobs.remove(file.id)
            changed()
        }
    }

    /** Adds the file to the song's local record, keeping the other format if it was there. */
    private suspend fun saveLocalMusic(task: DownloadTask) {
        val song = task.musicType
        val dao = BaseApplicationManager.zennefenRoom.localMusicDao()
        val title = song.music_name ?: ""
        val artist = song.author ?: ""
        // The lookup uses id, title and artist, with missing title or artist as empty strings;
        // when nothing matches, a new record with the song's id is created.
        val record = dao.getLocalMusic(song.music_id, title, artist) ?: LocalMusicFile(
            id = song.music_id,
            title = title,
            artist = artist
        )
        record.coverPath = song.cover
        record.type = song.type
        record.price_type = song.price_type
        record.is_buy = song.is_buy
        // Only this format's fields are set, while the other format's fields stay as read, so an
        // mp3 download after an mp4 one keeps both paths.
        if (task.downloadFile.isMp4 == 1) {
            record.path = song.file
            record.localPath = task.localFile.absolutePath
        } else {
            record.mp3Path = song.file_mp3
            record.localMp3Path = task.localFile.absolutePath
        }
        dao.insertLocalMusic(record)
    }

    private fun changed() {
        // postValue is used because this runs on IO threads; only true is posted, so observers
        // reread the task list, and several posts before the main thread runs may arrive as one.
        showLiveData.postValue(true)
    }

    companion object {
        private const val MB = 1024f * 1024f

        @Volatile
        private var instance: DownloadManager? = null

        /**
         * Double-checked creation: the volatile field is read without the lock first, and the
         * application context is kept so the singleton never holds an activity.
         */
        fun getInstance(context: Context): DownloadManager {
            return instance ?: synchronized(this) {
                instance ?: DownloadManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
