package com.rallario.hardware;

public final class R {
}
