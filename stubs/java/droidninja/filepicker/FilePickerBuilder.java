// Stand-in for the droidninja FilePicker library (FilePickerBuilder), not the real one: no picker
// screen of its own; pickPhoto opens the system's image picker (ACTION_GET_CONTENT, "image/*")
// for a result with FilePickerConst.REQUEST_CODE_PHOTO. Settings other than the max count are
// accepted and ignored.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

public class FilePickerBuilder {

  private int maxCount = 1;

  private FilePickerBuilder() {
  }

  public static FilePickerBuilder getInstance() {
    return new FilePickerBuilder();
  }

  public FilePickerBuilder setMaxCount(int maxCount) {
    this.maxCount = maxCount;
    return this;
  }

  public FilePickerBuilder setActivityTitle(String title) {
    return this;
  }

  public FilePickerBuilder enableCameraSupport(boolean enable) {
    return this;
  }

  public FilePickerBuilder enableDocSupport(boolean enable) {
    return this;
  }

  public FilePickerBuilder enableVideoPicker(boolean enable) {
    return this;
  }

  public FilePickerBuilder enableSelectAll(boolean enable) {
    return this;
  }

  public FilePickerBuilder showGifs(boolean show) {
    return this;
  }

  public FilePickerBuilder withOrientation(int orientation) {
    return this;
  }

  public FilePickerBuilder setActivityTheme(int theme) {
    return this;
  }

  public void pickPhoto(Activity context) {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    if (maxCount == 1) {
      intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
    }
    // The result arrives as the system picker's Uri in the Intent data, not as the library's list
    // extra of selected media.
    context.startActivityForResult(intent, FilePickerConst.REQUEST_CODE_PHOTO);
  }
}
