/*
 * Checks the app's start-up against the four remote lists it loads: the languages and voices of
 * two translation services. Each test first awaits the caches written by the start-up that
 * AppTestBase already ran, then empties the in-memory lists, edits the preferences and calls
 * onCreate again. standIn's request log is what tells a fresh fetch from a restore out of the
 * cache. The account test writes saved user and VIP JSON and checks that the next start loads them
 * into AccountManager.
 */
package com.quavetor.translate.fly;

import android.content.SharedPreferences;
import app.account.AccountManager;
import app.speech.microsoft.MicrosoftVoiceRepository;
import app.speech.microsoft.TranslateService;
import app.util.AppUtils;
import com.quavetor.translate.fly.account.UserInfo;
import com.quavetor.translate.fly.account.VipInfo;
import java.util.Arrays;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainApplicationTest extends AppTestBase {
  /**
   * Preference keys of the four cached lists. cached() is true only once every one of them is
   * present, which is how the tests know a fetch has been stored.
   */
  private static final String[] KEYS = {"google_language_list", "google_voice_support_list", "microsoft_language_list", "microsoft_voice_list"};
  /**
   * Log prefixes (host, a space, then path) of the four list requests, in the same order as KEYS.
   * The unparsable-cache test uses indexes 0 and 2, the two language lists.
   */
  private static final String[] REQUESTS = {"translation.googleapis.com /language/translate/v2/languages",
      "texttospeech.googleapis.com /v1/voices", "api.cognitive.microsofttranslator.com /languages",
      "eastasia.tts.speech.microsoft.com /cognitiveservices/voices/list"};

  /**
   * The preferences file that the start-up reads its caches and the account from.
   */
  private SharedPreferences prefs() {
    return app.getSharedPreferences("RSY_Translate", 0);
  }

  /**
   * Matches on the prefix only, so any query string after the path is ignored.
   */
  private boolean asked(String request) {
    return standIn.log.stream().anyMatch(line -> line.startsWith(request));
  }

  private boolean cached() {
    return Arrays.stream(KEYS).allMatch(prefs()::contains);
  }

  /**
   * Counts of the four in-memory lists, in KEYS order. They are compared as strings so that a
   * failure prints every count.
   */
  private static int[] sizes() {
    return new int[] {TranslateService.languageList.size(), TranslateService.voiceMap.size(),
        MicrosoftVoiceRepository.languages.size(), MicrosoftVoiceRepository.getInstance().voicesByLocale.size()};
  }

  /**
   * Clears the same collections as AppTestBase, languagesByCode included, so that onCreate has to
   * refill all of them.
   */
  private static void emptyLists() {
    TranslateService.languageList.clear();
    TranslateService.voiceMap.clear();
    MicrosoftVoiceRepository.languages.clear();
    MicrosoftVoiceRepository.languagesByCode.clear();
    MicrosoftVoiceRepository.getInstance().voicesByLocale.clear();
  }

  @Test
  public void aFirstStartFetchesTheFourListsAndCachesThem() throws Exception {
    // Waits for the first start to finish storing, so that none of its writes lands after the
    // clear below.
    await(this::cached);
    emptyLists();
    // With no cache left, onCreate has to fetch each of the four lists.
    prefs().edit().clear().commit();
    standIn.log.clear();

    app.onCreate();
    // Needs both conditions: the caches written back and every list non-empty.
    await(() -> cached() && Arrays.stream(sizes()).allMatch(n -> n > 0));

    for (String request : REQUESTS) {
      assertTrue(request, asked(request));
    }
  }

  @Test
  public void aSecondStartRestoresTheListsFromTheCacheWithoutARequest() throws Exception {
    await(this::cached);
    int[] fetched = sizes();
    emptyLists();
    standIn.log.clear();

    app.onCreate();

    // The restore has to rebuild exactly the counts the fetch produced.
    assertEquals(Arrays.toString(fetched), Arrays.toString(sizes()));
    assertEquals(MicrosoftVoiceRepository.languages.size(), MicrosoftVoiceRepository.languagesByCode.size());
    // Gives any background fetch time to reach the server before the log is checked to be empty.
    Thread.sleep(500);
    assertTrue(standIn.log.toString(), standIn.log.isEmpty());
  }

  @Test
  public void theSavedAccountIsRestored() {
    AccountManager account = AccountManager.getInstance();
    assertFalse(account.hasWxId());
    assertFalse(account.isVip());

    // User and VIP info are stored under their key followed by the saved id, here wx7.
    prefs().edit().putString("wx_id", "wx7")
        .putString("user_info" + "wx7", AppUtils.toJson(new UserInfo("u7", "wx7", "Ann", "")))
        .putString("vip_info" + "wx7", AppUtils.toJson(new VipInfo(3, "tips", 0))).commit();
    // Reloads the account into the same AccountManager instance that was checked above.
    app.onCreate();

    assertEquals("wx7", account.wxId);
    assertEquals("u7", account.getUserId());
    assertEquals("Ann", account.userInfo.userName);
    assertTrue(account.isVip());

    // a year plan whose date has passed is no longer VIP
    prefs().edit().putString("vip_info" + "wx7", AppUtils.toJson(new VipInfo(1, "tips", 1))).commit();
    app.onCreate();
    assertFalse(account.isVip());
  }

  @Test
  public void anUnparsableCacheIsFetchedAgainAndARefetchKeepsOneOfEachMicrosoftLanguage() throws Exception {
    await(this::cached);
    int languages = MicrosoftVoiceRepository.languages.size();
    TranslateService.languageList.clear();
    MicrosoftVoiceRepository.languages.clear();
    // Two caches hold text that is not JSON, so the start-up has to fall back to fetching those
    // two lists.
    prefs().edit().putString("google_language_list", "not json").putString("microsoft_language_list", "not json").commit();
    standIn.log.clear();

    app.onCreate();
    // Waits for the Microsoft list to reach exactly its earlier size.
    await(() -> !TranslateService.languageList.isEmpty() && MicrosoftVoiceRepository.languages.size() == languages);
    assertTrue(asked(REQUESTS[0]));
    assertTrue(asked(REQUESTS[2]));

    // with the list filled, the next start fetches it again
    prefs().edit().remove("microsoft_language_list").commit();
    // The list is still full in memory. The refetch must replace it, not append to it, so both the
    // list and the code map stay at the first count.
    app.onCreate();
    await(() -> prefs().contains("microsoft_language_list"));
    assertEquals(languages, MicrosoftVoiceRepository.languages.size());
    assertEquals(languages, MicrosoftVoiceRepository.languagesByCode.size());
  }
}
