// Stand-in for multisnaprecyclerview's SnapGravity: a small stand-in written for this project, not
// the library's code.
package com.takusemba.multisnaprecyclerview;

public enum SnapGravity {
    START
}
