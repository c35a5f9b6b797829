/*
 * Keeps two capped recent-use histories of languages, one for the source side and one for the
 * target side. Type 1 selects the source history and any other type selects the target one, for
 * both reading and adding. The class is Serializable, so the whole object can be written out with
 * both lists.
 */
package com.quavetor.translate.fly.business.language;

import com.quavetor.translate.fly.api.entity.translation.google.LanguageEntity;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * 记录最近使用的语言
 */
public class RecentSelectedLanguageEntity implements Serializable {

    public LinkedList<LanguageEntity> srcRecent = new LinkedList<>();
    public LinkedList<LanguageEntity> targetRecent = new LinkedList<>();

    public List<LanguageEntity> getSrcRecentList() {
        return srcRecent;
    }

    public List<LanguageEntity> getTargetRecentList() {
        return targetRecent;
    }

    public List<LanguageEntity> getRecentList(int type) {
        if (type == 1) {
            return getSrcRecentList();
        } else {
            return getTargetRecentList();
        }
    }

    public void addRecent(int type, LanguageEntity language) {
        if (1 == type) {
            addSrcRecent(language);
        } else {
            addTargetRecent(language);
        }
    }

    /**
     * A language whose code already appears is ignored, and the old entry keeps its place rather
     * than moving to the end. Otherwise the language is appended, and once five entries are held
     * the oldest at the head is dropped first. For example, with A to E stored, adding F gives B
     * to F. Stored entries with a null code never count as duplicates.
     */
    public void addSrcRecent(LanguageEntity language) {
        for (LanguageEntity existing : srcRecent) {
            if (existing.language == null) {
                continue;
            }

            if (existing.language.equals(language.language)) {
                return;
            }
        }

        if (srcRecent.size() >= 5) {
            srcRecent.removeFirst();
        }
        srcRecent.addLast(language);
    }

    /**
     * Same rules as addSrcRecent, applied to the target history.
     */
    public void addTargetRecent(LanguageEntity language) {
        for (LanguageEntity existing : targetRecent) {
            if (existing.language == null) {
                continue;
            }

            if (existing.language.equals(language.language)) {
                return;
            }
        }

        if (targetRecent.size() >= 5) {
            targetRecent.removeFirst();
        }
        targetRecent.addLast(language);
    }

}
