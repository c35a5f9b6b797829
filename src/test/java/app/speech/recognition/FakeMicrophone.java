package app.speech.recognition;

import android.app.Application;
import android.content.pm.Signature;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test setup for recognition turns (SpeechManager -> Youdao stand-in): call {@link #install()} in @Before and
 * {@link #release()} in @After.
 */
public final class FakeMicrophone {
  private FakeMicrophone() {}

  /**
   * Grants what AsrManager checks (RECORD_AUDIO, WRITE_EXTERNAL_STORAGE), gives the package a signing certificate
   * (Robolectric leaves none; the request's sign is made from it) and feeds the host's AudioRecord with a tone
   * paced as a real microphone would deliver it (16 kHz 16-bit mono: 32 bytes a millisecond).
   */
  public static void install() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature(new byte[] {1, 2, 3})};
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        try {
          Thread.sleep(size / 32);
        } catch (InterruptedException e) {
          return 0;
        }
        for (int i = offset; i < offset + size; i++) {
          data[i] = (byte) (i * 7);
        }
        return size;
      }
    });
  }

  /**
   * Stops the recorder, as the screens' onPause does before their onDestroy releases (a frame arriving after release
   * would throw on the recorder thread and end the test JVM), then drops the recognizer: SpeechManager and AsrManager
   * are singletons that outlive a test.
   */
  public static void release() {
    SpeechManager speech = SpeechManager.getInstance();
    if (speech.localRecognizer != null && speech.localRecognizer.wavRecorder != null) {
      speech.localRecognizer.wavRecorder.stop();
    }
    speech.release();
  }
}
