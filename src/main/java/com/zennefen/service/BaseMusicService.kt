/*
 * Base of the music service: a media3 MediaSessionService, which is a LifecycleService and so a
 * LifecycleOwner. Its onBind gives media3 controllers (MediaSessionService.SERVICE_INTERFACE) the
 * session binder and returns null to any other intent.
 */
package com.zennefen.service

import androidx.media3.session.MediaSessionService

abstract class BaseMusicService : MediaSessionService()
