// Stand-in for the PhotoPicker library: the permission group callers ask for before picking, written from this project's calls.
package me.iwf.photopicker.utils;

import android.Manifest;

public class PermissionsConstant {

    public static final String[] PERMISSIONS_EXTERNAL_READ = {Manifest.permission.READ_EXTERNAL_STORAGE};
}
