/*
 * Keeps the latest browsing records in a ring buffer of 50 cache slots, keyed "history_0" to
 * "history_49", plus a stored write position that names the next slot to overwrite. Saving writes
 * at that position and advances it modulo 50, so the 51st save overwrites the oldest record.
 * Reading walks backwards from position minus one, so the newest records come first. clearAll
 * empties every slot and resets the position to 0.
 */
package com.telvalix.shrmt.android.net.data;

import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CacheUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 浏览记录工具类
 */
public class HistoryUtils {

    private static final String CACHE_PREFIX = "history_";
    private static final String CACHE_POSITION = CACHE_PREFIX + "position";
    private static int MAX_SIZE = 50;

    public static void saveHistory(HistoryEntity historyEntity) {
        int pos = readPosition();
        CacheUtils.putObject(CACHE_PREFIX + pos, historyEntity);
        // Wraps the position, e.g. 49 becomes 0, so the next save overwrites slot 0.
        pos = ((pos + 1) % MAX_SIZE);
        savePosition(pos);
    }

    public static void removeHistory(int pos) {
        // Only the slot's key is removed and the position is not moved, so a later read stops at
        // that empty slot.
        SPUtils.getInstance().remove(CACHE_PREFIX+pos);
    }

    public static void saveHistory(ContentEntity contentEntity, String type) {
        HistoryEntity historyEntity = new HistoryEntity();
        historyEntity.setTitle(contentEntity.getTitle());
        historyEntity.setReleaseDate(new Date());
        historyEntity.setType(type);
        historyEntity.setId(contentEntity.getContentId());
        historyEntity.setUrl(contentEntity.getUrl());
        historyEntity.setContentEntity(contentEntity);
        saveHistory(historyEntity);
    }

    /**
     * The same for a Content (a notice of the home page), which has no list entity to keep.
     */
    public static void saveHistory(Content content, String type) {
        HistoryEntity historyEntity = new HistoryEntity();
        historyEntity.setTitle(content.getTitle());
        historyEntity.setReleaseDate(new Date());
        historyEntity.setType(type);
        historyEntity.setId(content.getId());
        historyEntity.setUrl(content.getUrl());
        saveHistory(historyEntity);
    }

    public static List<HistoryEntity> readHistoryList(int page, int pageSize) {
        List<HistoryEntity> historyEntityList = new ArrayList<>();
        if (page < 1) {
            page = 1;
        }
        if (pageSize < 1) {
            pageSize = 1;
        }
        // Computes the page count as a ceiling division, e.g. pageSize 20 gives (50+19)/20 = 3, so
        // page 4 returns an empty list.
        if (page > (MAX_SIZE + pageSize - 1) / pageSize) {
            return historyEntityList;
        }
        int lastPos = readPosition();
        for (int i = 0; i < pageSize && (page - 1) * pageSize + i < MAX_SIZE; i++) {
            // Adding MAX_SIZE keeps the operand non-negative, because Java's % keeps the sign of
            // the dividend. E.g. lastPos 5, page 1: i=0 reads slot 4, and i=5 reads (-1+50)%50 =
            // 49, the older end of the ring.
            HistoryEntity historyEntity = readHistory(((lastPos - 1) - (page - 1) * pageSize - i + MAX_SIZE) % MAX_SIZE);
            // Until the buffer has wrapped, slots older than slot 0 are empty, so the first empty
            // slot ends the list.
            if (null == historyEntity) {
                break;
            }
            historyEntityList.add(historyEntity);
        }
        return historyEntityList;
    }

    public static int totalCount() {
        int position = readPosition();
        // If the slot at the write position is occupied, the ring has wrapped and all 50 slots are
        // full. Otherwise the count is the position itself, e.g. 7 when slot 7 is empty.
        HistoryEntity history = readHistory(position);
        if (null != history) {
            position = MAX_SIZE;
        }
        return position;
    }

    public static void clearAll() {
        for (int i = 0; i < MAX_SIZE; i++) {
            CacheUtils.putObject(CACHE_PREFIX + i, null);
        }
        savePosition(0);
    }

    private static int readPosition() {
        // Falls back to 0 when no position has been stored yet.
        Integer pos = CacheUtils.getInteger(CACHE_POSITION);
        return null == pos ? 0 : pos;
    }

    private static void savePosition(int pos) {
        CacheUtils.putInteger(CACHE_POSITION, pos);
    }

    private static HistoryEntity readHistory(int pos) {
        return CacheUtils.getObject(CACHE_PREFIX + pos, HistoryEntity.class);
    }

}
