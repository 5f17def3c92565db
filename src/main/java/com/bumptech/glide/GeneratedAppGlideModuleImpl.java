/*
 * Plugs into Glide's module setup without adding any options or components, and switches off
 * manifest module scanning. Its one real effect is the request manager factory, which makes every
 * RequestManager that Glide builds an instance of GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import com.briraria.app.ui.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

// What Glide's annotation processor would generate: makes Glide.with(..) build the app's GlideRequests.
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also searching the manifest for declared modules.
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
                // GlideRequests receives the same glide, lifecycle and tree node that Glide would
                // give its default manager.
                return new GlideRequests(glide, lifecycle, treeNode);
            }
        };
    }
}
