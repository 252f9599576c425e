package com.welridex.core.chat.manager;

public interface ChatManager {
}
