package com.welridex.core.chat.listener;

public interface OnLoadListener {
}
