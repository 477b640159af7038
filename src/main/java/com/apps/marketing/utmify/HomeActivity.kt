package com.apps.marketing.utmify

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.apps.marketing.utmify.databinding.ActivityHomeBinding
import com.apps.marketing.utmify.model.getSavedValue
import com.apps.marketing.utmify.ui.notify.montarMensagemNotificacao
import com.apps.marketing.utmify.ui.notify.montarTituloNotificacao

/**
 * Hosts essential_graph: the home screen, the products editor and the notifications screen, which
 * share FaturamentoViewModel and AnuncioViewModel through this activity.
 */
class HomeActivity : AppCompatActivity() {

    private val handlerNotificacoes = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityHomeBinding.inflate(layoutInflater).root)
    }

    override fun onDestroy() {
        handlerNotificacoes.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Posts quantNotify sale notifications, intervaloNotify seconds apart, the first at once, each
     * worded as the preview in NoitfyFragment. An empty or zero quantity posts none.
     */
    fun iniciarEnvioDeNotificacoes() {
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
            return
        }
        val quantidade = getSavedValue(this, "quantNotify", "").toIntOrNull() ?: 0
        val intervalo = getSavedValue(this, "intervaloNotify", "").toLongOrNull() ?: 0L
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CANAL, "Vendas", NotificationManager.IMPORTANCE_DEFAULT))
        for (i in 0 until quantidade) {
            handlerNotificacoes.postDelayed({
                val titulo = montarTituloNotificacao(this)
                val notificacao = NotificationCompat.Builder(this, CANAL)
                    .setSmallIcon(R.drawable.notify_logo)
                    .setContentTitle(titulo)
                    .setContentText(montarMensagemNotificacao(this, titulo))
                    .setAutoCancel(true)
                    .build()
                manager.notify(proximoId++, notificacao)
            }, i * intervalo * 1000)
        }
    }

    private companion object {
        const val CANAL = "vendas"
        var proximoId = 1
    }
}
