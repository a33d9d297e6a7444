package app.bridge;

import com.tr.pridatec.sdk.bean.TrChapterCount;

import java.util.List;

/**
 * Told the comment counts of a chapter's paragraphs once ChapterCountCache has them (null when
 * the request failed).
 */
public interface ChapterCountListener {
    void onChapterCountsLoaded(String chapterId, String trId, List<TrChapterCount> chapterCounts);
}
