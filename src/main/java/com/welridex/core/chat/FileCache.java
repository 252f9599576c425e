package com.welridex.core.chat;

public interface FileCache {
}
