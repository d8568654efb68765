// Stand-in for the droidninja FilePicker library (FilePickerConst), not the real one: only the
// request code the app's picker result is matched against.
package droidninja.filepicker;

public final class FilePickerConst {
  public static final int REQUEST_CODE_PHOTO = 233;

  private FilePickerConst() {
  }
}
