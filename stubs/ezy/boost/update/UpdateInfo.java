/*
 * Stand-in for the "update" library's UpdateInfo (no registry here serves the library): the
 * update offer that util/SealineUpdate reads from the update service. Only the fields the project uses.
 */
package ezy.boost.update;

public class UpdateInfo {
    public boolean hasUpdate;
    public boolean isIgnorable;
    public boolean isForce;
    public int versionCode;
    public String versionName;
    public String updateContent;
    public String url;
    public String md5;
    public long size;
}
