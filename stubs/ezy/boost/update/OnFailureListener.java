/*
 * Stand-in for the "update" library's OnFailureListener (no registry here serves the library).
 */
package ezy.boost.update;

public interface OnFailureListener {
    void onFailure(UpdateError error);
}
