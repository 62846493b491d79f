/*
 * MusicType holds one song's remote and downloaded media paths, picks which of them to play, and
 * reconciles its download paths with the locally stored download record. It travels between
 * components as a Parcelable. writeToParcel and the CREATOR companion must read and write the same
 * fields in the same order.
 */
package com.lanbetix.common.zennefen.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.FileUtils
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.net.bean.model.MediaModel

@Entity(tableName = "current_music")
data class MusicType(
    var id: String? = "",
    /**
     * 歌曲id
     */
    @PrimaryKey
    var music_id: String = "",
    var cover: String? = "",

    var file: String? = "",

    var file_mp3: String? = "",

    var download_cover: String? = "",

    var download_file_mp3: String? = "",

    var download_file_mp4: String? = "",

    var download_scape_cover: String? = "",

    /**
     * 作者
     */
    var author: String? = "",

    var author_id: String? = "",

    /**
     * 歌曲名
     */
    var music_name: String? = "",

    /**
     * 是否喜爱 1喜爱 2 不喜爱
     */
    var is_collect: Int = 2,

    var scape_cover: String? = "",

    var priorityType: Int = PriorityPlayType.PRIORITY_PLAY_MP3.code,

    var localLyric: String? = "",

    var search_name: String? = "",

    var lyric: String? = "",

    var type: String = MusicTypeData.SERVICE_MUSIC.code,

    var status: Int = 1,

    var sort: String = "",

    var is_buy: Boolean = false,

    var price_type: Int? = null,

    var duration: Long? = 0L,

    var local_insert_sort: Int = 0,

    var shareUrl: String? = ""
) : MediaModel() {
    /**
     * Exposes music_id as the media id. Assignments are ignored, so the id can only change through
     * music_id.
     */
    override var videoId: String
        get() = music_id
        set(value) {}

    /**
     * Picks the play source by priority, preferring an existing downloaded file over a remote
     * path. For example, with PRIORITY_PLAY_MP3, a download_file_mp3 that no longer exists, and a
     * non-empty file_mp3, the result is file_mp3. If file_mp3 is also empty, a downloaded mp4 is
     * tried before falling back to file. Any other priority mirrors this order starting from mp4.
     * Assignments are ignored.
     */
    override var url: String
        get() = if (priorityType == PriorityPlayType.PRIORITY_PLAY_MP3.code){
            if (FileUtils.isFileExists(download_file_mp3 ?: "")) download_file_mp3 ?: ""
            else if (file_mp3.isNullOrEmpty().not()) file_mp3 ?: ""
            else if (FileUtils.isFileExists(download_file_mp4 ?: "")) download_file_mp4 ?: ""
            else file ?: ""
        }else{
            if (FileUtils.isFileExists(download_file_mp4 ?: "")) download_file_mp4 ?: ""
            else if (file.isNullOrEmpty().not()) file ?: ""
            else if (FileUtils.isFileExists(download_file_mp3 ?: "")) download_file_mp3 ?: ""
            else file_mp3 ?: ""
        }
        set(value) {}

    /**
     * Looks up the stored download record only when at least one download path is empty. If both
     * paths are already set, localMusicDO stays null and the delete below cannot run. The method
     * returns false on every path; its useful effect is updating the download fields and pruning
     * the record.
     */
    override suspend fun isHasLocalUrl(): Boolean {
        var localMusicDO: LocalMusicFile? = null
        if (download_file_mp3.isNullOrEmpty() || download_file_mp4.isNullOrEmpty()){
             localMusicDO = BaseApplicationManager.zennefenRoom.localMusicDao().getLocalMusic(music_id, music_name?:"", author?:"")
            if (localMusicDO != null){
                // A path is copied only if the file is still on disk, otherwise it is blanked.
                // That way both fields end up empty exactly when the record points at nothing,
                // which the check below relies on.
                download_file_mp3 = if (FileUtils.isFileExists(localMusicDO.localMp3Path)) localMusicDO.localMp3Path else ""
                download_file_mp4 = if (FileUtils.isFileExists(localMusicDO.localPath)) localMusicDO.localPath else ""
            }

        }

        // Drop the stale record when none of its local files exist any more
        if (localMusicDO != null && download_file_mp3.isNullOrEmpty() && download_file_mp4.isNullOrEmpty()){
            BaseApplicationManager.zennefenRoom.localMusicDao().deleteLocalMusic(localMusicDO)
        }
        return false
    }

    /**
     * The write order must match the argument order in createFromParcel, because Parcel fields
     * carry no names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(music_id)
        out.writeString(cover)
        out.writeString(file)
        out.writeString(file_mp3)
        out.writeString(download_cover)
        out.writeString(download_file_mp3)
        out.writeString(download_file_mp4)
        out.writeString(download_scape_cover)
        out.writeString(author)
        out.writeString(author_id)
        out.writeString(music_name)
        out.writeInt(is_collect)
        out.writeString(scape_cover)
        out.writeInt(priorityType)
        out.writeString(localLyric)
        out.writeString(search_name)
        out.writeString(lyric)
        out.writeString(type)
        out.writeInt(status)
        out.writeString(sort)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (is_buy) 1 else 0)
        // Nullable values are written as a presence flag followed by the value only when it is
        // present. For example, a null price_type writes just 0, and the reader then skips reading
        // an int.
        out.writeInt(if (price_type == null) 0 else 1)
        if (price_type != null) out.writeInt(price_type ?: 0)
        out.writeInt(if (duration == null) 0 else 1)
        if (duration != null) out.writeLong(duration ?: 0)
        out.writeInt(local_insert_sort)
        out.writeString(shareUrl)
    }

    companion object CREATOR : Parcelable.Creator<MusicType> {
        override fun createFromParcel(parcel: Parcel): MusicType {
            // Arguments follow the constructor's parameter order. The non-null reads for music_id,
            // type and sort depend on the writer always emitting non-null strings for those
            // fields.
            return MusicType(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<MusicType?> {
            return arrayOfNulls(size)
        }
    }
}
