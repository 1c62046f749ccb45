package com.zenvonia.dialog;

public final class R {
}
