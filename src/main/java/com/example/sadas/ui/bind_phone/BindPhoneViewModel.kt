package com.example.sadas.ui.bind_phone

import com.example.sadas.viewmodel.VerifyCodeViewModel

/**
 * 绑定手机号VM: sends the code to the new number.
 */
class BindPhoneViewModel : VerifyCodeViewModel()
