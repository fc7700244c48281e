/*
 * Callback that keeps one AppOpenManager's static isAdShowing flag in step: c sets it, a clears
 * the manager's appOpenAd and the flag and then calls loadAd, and b does nothing.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.dalrilia.documentviewer.docxreader.app.admanager.AppOpenManager;

import d.g.b.a.a.l;

public class AppOpenAdCallback extends l {
    public final AppOpenManager manager;
    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }
    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        manager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;

        manager.loadAd();
    }

    @Override
    public void b(@NonNull d.g.b.a.a.a_2 adError) {}

    @Override
    public void c() {
        AppOpenManager.isAdShowing = true;
    }
}
