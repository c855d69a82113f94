package com.nordetra.fsapplication.util.photo;

/**
 * Helper for taking a photo with the camera. PersonalDataActivity keeps a field of this type but
 * takes its photos itself (cameraPic, CutForCamera), so no member is called on it.
 */
public class CapturePhotoHelper {
}
