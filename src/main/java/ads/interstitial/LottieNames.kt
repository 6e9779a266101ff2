package ads.interstitial

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

// LottieAnimationView's methods under the shrunk names the reward ad dialog calls them by
fun LottieAnimationView.Aq890qqqAq5() = playAnimation()

fun LottieAnimationView.CCxxx1xx522(folder: String) = setImageAssetsFolder(folder)

fun LottieAnimationView.C124Cttttt3(assetName: String) = setAnimation(assetName)

fun LottieAnimationView.A833ffAff5f(listener: Animator.AnimatorListener) = addAnimatorListener(listener)
