package com.welridex.core.chat.manager;

public interface ContactManager {
}
