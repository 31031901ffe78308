package org.galvabex.mvp;

public final class R {
}
