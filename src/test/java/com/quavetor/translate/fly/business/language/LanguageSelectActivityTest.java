/*
 * Drives the language picker as a user would. It opens the picker with intents that carry the
 * translation type and the tab to show, reads the rows in the current page's adapter, and taps
 * rows through a laid-out RecyclerView. Selections and the recent list go to preferences through
 * LanguageRepository. A new LanguageRepository is built to prove that a value was saved, not only
 * held in memory. rows() flattens the adapter items into short strings, so a whole screen state is
 * checked in one list comparison.
 */
package com.quavetor.translate.fly.business.language;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.quavetor.translate.fly.AppTestBase;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.business.language.fragment.LanguageFragment;
import com.quavetor.translate.fly.business.main.MainActivity;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.Robolectric;
import translate.params.LanguageListItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LanguageSelectActivityTest extends AppTestBase {

  /**
   * setup() runs create, start and resume, so the fragments and their adapters exist when this
   * returns.
   */
  private static LanguageSelectActivity open(Intent intent) {
    return Robolectric.buildActivity(LanguageSelectActivity.class, intent).setup().get();
  }

  /** The picker for slot 1's target, as the main screen opens it. */
  private LanguageSelectActivity openTarget() {
    // Translation type 1 is the slot that the tests read back as selectedLanguages.get(1).
    return open(new Intent(app, LanguageSelectActivity.class).putExtra("intent_translation_type", 1).putExtra("intent_label_type", 2));
  }

  private static LanguageFragment page(LanguageSelectActivity screen) {
    // Fragments are addressed by pager position, so the current item indexes the adapter's array.
    return (LanguageFragment) screen.pagerAdapter.fragments[screen.viewPager.getCurrentItem()];
  }

  /** The rows shown, as "header:text" or the language code (a selected one with a '*'). */
  private static List<String> rows(List<LanguageListItem> items) {
    // Mode 1 rows are languages. Any other mode is a section row. For example, mode 0 with the
    // text 全部14种语言 gives "0:全部14种语言", and the empty no-result row of mode 2 gives "2:".
    return items.stream().map(item -> item.mode == 1 ? item.language.language + (item.selected ? "*" : "")
        : item.mode + ":" + item.text).collect(Collectors.toList());
  }

  /** Taps the shown row of the language with this code. */
  private static void tapLanguage(LanguageFragment page, String code) {
    // lastIndexOf is used because a recent language is listed twice, under recent and under all
    // languages, and the later entry is the all-languages row. A selected code carries a '*', so
    // it never matches here.
    int position = rows(page.adapter.items).lastIndexOf(code);
    RecyclerView list = page.recyclerView;
    list.scrollToPosition(position);
    // Without a measure and a layout at a fixed size, no view holders are bound and the lookup
    // below returns null.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    // The click listener sits on the row's rl_content child, not on the item view.
    list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_content).performClick();
    // Lets the picker finish and the click debounce reset before the next tap.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void aTargetPickedFromTheMainScreenShowsThereAndIsRecentNextTime() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.tvTo.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The intent that the main screen fired is reused, so that the result can be handed back to
    // the same request.
    Intent request = shadowOf(main).getNextStartedActivity();
    LanguageSelectActivity screen = open(request);
    assertEquals(1, screen.viewPager.getCurrentItem());
    assertEquals("源语言", screen.tabLayout.getTabAt(0).getText().toString());
    assertEquals("目标语言", screen.tabLayout.getTabAt(1).getText().toString());
    // en carries the selection mark because it is the starting target.
    assertEquals("0:全部14种语言", rows(page(screen).adapter.items).get(0));
    assertTrue(rows(page(screen).adapter.items).contains("en*"));

    tapLanguage(page(screen), "ja");
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals("ja", LanguageRepository.instance.selectedLanguages.get(1).target.language);
    // A fresh repository reads from preferences: the tap saved the new target and left the source
    // zh-CN in place.
    assertEquals("zh-CN", new LanguageRepository().selectedLanguages.get(1).src.language);
    // The main screen refreshes its target label from the repository when it gets the result.
    shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
    assertEquals(LanguageRepository.instance.selectedLanguages.get(1).target.name, main.tvTo.getText().toString());

    // A fresh repository reloads the recent list from preferences, where the tapped ja now comes
    // first.
    LanguageRepository.instance = new LanguageRepository();
    List<String> next = rows(page(openTarget()).topItems);
    assertEquals(List.of("0:最近使用", "ja*"), next.subList(0, 2));
  }

  @Test
  public void searchNarrowsTheAllLanguagesSectionByNameAndCancelClearsIt() {
    LanguageFragment page = page(openTarget());
    tapLanguage(page, "ja");
    page = page(openTarget());

    // Search matches on language names, so the Chinese word finds both Chinese variants.
    page.etSearch.setText("中文");
    assertEquals(List.of("0:搜索结果", "zh-CN", "zh-TW"), rows(page.adapter.items));
    assertEquals(View.VISIBLE, page.tvCancel.getVisibility());
    page.etSearch.setText(LanguageRepository.instance.selectedLanguages.get(1).target.name);
    assertEquals(List.of("0:搜索结果", "ja*"), rows(page.adapter.items));
    page.etSearch.setText("没有这种语言");
    // No match leaves only the header and one empty mode-2 row.
    assertEquals(List.of("0:搜索结果", "2:"), rows(page.adapter.items));

    page.tvCancel.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("", page.etSearch.getText().toString());
    assertEquals(View.GONE, page.tvCancel.getVisibility());
    // Cancel puts back the very list object topItems, not a copy.
    assertSame(page.topItems, page.adapter.items);
    assertEquals(List.of("0:最近使用", "ja*", "0:全部14种语言"), rows(page.topItems).subList(0, 3));
  }

  @Test
  public void theRecentListKeepsTheFiveLatestLanguagesOnce() {
    // The expected list shows that a repeated pick keeps its first place. Picks ja, ko, fr, de,
    // ja, es, ru give ja, ko, fr, de, es, ru; the sixth entry pushes out the oldest, ja, which
    // leaves ko, fr, de, es, ru with ru selected.
    for (String code : new String[] {"ja", "ko", "fr", "de", "ja", "es", "ru"}) {
      tapLanguage(page(openTarget()), code);
    }
    LanguageRepository.instance = new LanguageRepository();
    List<String> shown = rows(page(openTarget()).topItems);
    assertEquals(List.of("0:最近使用", "ko", "fr", "de", "es", "ru*", "0:全部14种语言"), shown.subList(0, 7));
  }

  @Test
  public void theDimmedTopAndBackCancelAndSaveNothing() {
    LanguageSelectActivity screen = openTarget();
    // Tapping the dimmed area above the sheet cancels, just as back does.
    screen.findViewById(R.id.top_view).performClick();
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

    screen = openTarget();
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    // Neither cancel wrote the selection key or the recent key, and both are absent from fresh
    // preferences.
    assertFalse(app.getSharedPreferences("RSY_Translate", 0).contains(LanguageRepository.selectedKey()));
    assertFalse(app.getSharedPreferences("RSY_Translate", 0).contains(LanguageRepository.recentKey()));
  }
}
