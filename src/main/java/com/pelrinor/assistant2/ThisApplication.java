/*
 * Holds process-wide state and starts the first data downloads when the process starts. onCreate
 * sets up the TCAgent analytics agent and creates the database tables. Only if a network is
 * reachable does it then queue six requests through the RequestManager singleton, each wrapped in
 * a callback that receives this application and its request. Getters and setters expose the
 * current zone id, the update and zones-changed flags, the config article and the id-to-name
 * table. No method here assigns config, idNames or the four loaded flags.
 */
package com.pelrinor.assistant2;

import android.app.Application;
import android.util.SparseArray;

import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.protocol.P10000InstallReq;
import com.pelrinor.assistant2.protocol.P10002GameCategoryReq;
import com.pelrinor.assistant2.protocol.P10005ListReq;
import com.pelrinor.assistant2.protocol.P10007FocusImageReq;
import com.pelrinor.assistant2.protocol.P10011HotWordsReq;
import com.pelrinor.assistant2.protocol.P10015GameListReq;
import com.pelrinor.assistant2.util.DbInitializer;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.SerialStore;

public class ThisApplication extends Application {

    /**
     * Package-private and never assigned in this class, so getConfig returns null until code in
     * the same package sets it.
     */
    Article config;
    /**
     * The four loaded flags are package-private, and this class neither reads nor sets them after
     * their default of false.
     */
    boolean hotWordsLoaded;
    boolean bannerLoaded;
    boolean gameListLoaded;
    boolean articlesLoaded;
    /**
     * getIdNames returns this same reference, so a caller that changes the SparseArray changes the
     * shared table; it is null until assigned.
     */
    SparseArray<String> idNames;
    private int currentZoneId;
    private boolean updateFound;
    /**
     * The zones-changed flag starts true. The other flags start false, currentZoneId starts at 0,
     * and config starts null.
     */
    private boolean zonesChanged = true;

    public SparseArray<String> getIdNames() {
        return this.idNames;
    }

    public void setCurrentZoneId(int currentZoneId) {
        this.currentZoneId = currentZoneId;
    }

    public void setUpdateFound(boolean updateFound) {
        this.updateFound = updateFound;
    }

    public void setZonesChanged(boolean zonesChanged) {
        this.zonesChanged = zonesChanged;
    }

    public boolean isUpdateFound() {
        return this.updateFound;
    }

    public boolean isZonesChanged() {
        return this.zonesChanged;
    }

    public int getCurrentZoneId() {
        return this.currentZoneId;
    }

    public Article getConfig() {
        return this.config;
    }

    private void loadGameList() {
        P10015GameListReq request = new P10015GameListReq();
        RequestManager.getInstance(this).send(
                new GameListCallback(this, request));
    }

    private void loadFocusImages() {
        P10007FocusImageReq request = new P10007FocusImageReq();
        RequestManager.getInstance(this).send(
                new BannerCallback(this, request));
    }

    /**
     * Article list request of type 0, ordered by "addtime", with game 0; setGame is called as a
     * separate statement after the chained setters.
     */
    private void loadList() {
        P10005ListReq request = new P10005ListReq()
                .setType(0)
                .setOrder("addtime");
        request.setGame(0);
        RequestManager.getInstance(this).send(
                new ArticleListCallback(this, request));
    }

    private void loadHotWords() {
        P10011HotWordsReq request = new P10011HotWordsReq();
        RequestManager.getInstance(this).send(
                new HotWordsCallback(this, request));
    }

    private void loadGameCategories() {
        P10002GameCategoryReq request = new P10002GameCategoryReq();
        RequestManager.getInstance(this).send(
                new GameCategoryCallback(this, request));
    }

    private void loadInstallInfo() {
        // Unlike the other requests, the install request is built with the application passed in
        // as a Context.
        P10000InstallReq request = new P10000InstallReq(this);
        RequestManager.getInstance(this).send(
                new InstallCallback(this, request));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // LOG_ON is set before init, so the agent starts with logging already off.
        TCAgent.LOG_ON = false;
        TCAgent.init(this);

        // Tables are created synchronously on every launch, before any preload request is queued.
        DbInitializer.createTables(this);

        // Preload the start data only when a network is available
        if (SerialStore.isNetworkAvailable(this)) {
            // The six sends go out back to back without waiting for replies; without a network
            // none is sent, and nothing in this class tries again later.
            loadGameList();
            loadFocusImages();
            loadList();
            loadHotWords();
            loadGameCategories();
            loadInstallInfo();
        }
    }
}
