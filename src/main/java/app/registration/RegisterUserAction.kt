/*
 * Registers or updates the user's configuration from the signup form. invoke posts a loading state
 * and builds a configuration from the locally loaded one, or a new one, with region type, profile
 * fields and terms acceptance. It then launches a coroutine in the view model scope: with no local
 * configuration it uploads; otherwise it calls processUserConfigurationAction, copies the profile
 * versions it returns, and updates. Each branch saves the configuration locally only after a
 * successful remote call, then posts status 2 or 3 with isLoading false.
 */
package app.registration

import androidx.lifecycle.viewModelScope
import app.navigation.SuccessResult
import app.result.Failure
import app.result.ResultSuccess
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserAccountData
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserLegalAcceptance
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserMeasData
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserProfile
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * Implementing Function0<Unit> lets an instance be called like a lambda or passed wherever a () ->
 * Unit is expected; the constructor holds the values entered in the form.
 */
class RegisterUserAction(private val model: CloudSignupViewModel, private val email:String, private val acceptEmails:Boolean,
                         private val firstName: String,
                         private val lastName: String,
                         private val userType: String,
                         private val localCode:String): Function0<Unit> {
    /**
     * Returns as soon as the coroutine is launched; the outcome reaches observers later through
     * _modelLiveData.
     */
    override operator fun invoke() {

        // data is the view model's shared state object: it is mutated in place and posted again
        // wrapped in SuccessResult, so observers receive the same instance each time.
        val data = model.configurationState
        data.isLoading = true
        data.status = 0

        // isLoading true with status 0 marks the request as started.
        model._modelLiveData.postValue(SuccessResult(data))

        // userConfig is kept apart from config because its nullness later chooses between upload
        // and update.
        val userConfig = UserConfiguration.load()
        val config = userConfig?:UserConfiguration()
        val userMeasData = config.userMeasData ?: UserMeasData()
        val appConfig = AppConfiguration.load(Measr.getContext())
        // If the app configuration cannot be loaded, the safe call sets userRegionType to null.
        userMeasData.userRegionType = appConfig?.configType
        config.userMeasData = userMeasData
        val userAccountData =config.userAccountData?:UserAccountData()
            // copy keeps the other profile fields and replaces only the five entered values.
            userAccountData.userProfile = (userAccountData.userProfile ?: UserProfile()).copy(
                email = email,
                isMarketingOptIn = acceptEmails,
                firstName = firstName,
                lastName = lastName,
                userType = userType
            )

            // An existing acceptance object is reused with its name, date, version and local code
            // overwritten; the qualified this@RegisterUserAction is needed because inside apply a
            // plain localCode would resolve to the receiver's own property.
            val userLegalAcceptance = (userAccountData.userLegalAcceptance ?: UserLegalAcceptance()).apply {
                textName = "measureon.terms_and_conditions"
                acceptDate = DateUtils.toLocalDateString(LocalDate.now())
                textVersion = "1.0"
                this.localCode = this@RegisterUserAction.localCode
            }
            userAccountData.userLegalAcceptance = userLegalAcceptance
        config.userAccountData = userAccountData

        // a new configuration is registered, an existing one is updated
        if(userConfig==null){
            // Upload branch, taken when no configuration was stored locally.
            model.viewModelScope.launch {
                val result = model.remoteUserRepository.uploadUserConfiguration(config)

                // Two paths end in status 3: a Failure result, or a ResultSuccess whose response
                // reports isSuccessful false.
                when(result){
                    is ResultSuccess->{
                        if(result.value.isSuccessful){
                            // The local copy is written only after the server accepts the upload.
                            model.localUserRepository.saveLocalUserConfiguration(config)

                            data.isLoading = false
                            data.status = 2
                            model._modelLiveData.postValue(SuccessResult(data))
                        }else{

                            data.isLoading = false
                            data.status = 3
                            model._modelLiveData.postValue(SuccessResult(data))
                        }
                    }
                    is Failure-> {
                        data.isLoading = false
                        data.status = 3
                        model._modelLiveData.postValue(SuccessResult(data))
                    }
                }
            }
        }else{
            model.viewModelScope.launch {
                // A Failure here posts status 3, and return@launch ends the coroutine without
                // attempting the update.
                val result = model.processUserConfigurationAction()

                // Stays null if the successful result carries no value; the update then goes out
                // with the local versions.
                var serverConfig:UserConfiguration?=null
                when(result){
                    is ResultSuccess->{
                        serverConfig = result.value
                    }
                    is Failure->{
                        data.isLoading = false
                        data.status = 3
                        model._modelLiveData.postValue(SuccessResult(data))
                        return@launch
                    }
                }

                // take over the profile versions known to the server
                if(serverConfig!=null){
                    // The safe calls skip a missing local profile; if the server has none, the
                    // local version is set to null.
                    config.userAccountData?.userProfile?.version = serverConfig.userAccountData?.userProfile?.version
                    config.userAccountData?.companyProfile?.version = serverConfig.userAccountData?.companyProfile?.version
                }

                // Any ResultSuccess from the update counts as saved; no isSuccessful check is made
                // here.
                val result2 = model.remoteUserRepository.updateUserConfiguration(config)
                when(result2){
                    is ResultSuccess->{
                        model.localUserRepository.saveLocalUserConfiguration(config)

                        data.isLoading = false
                        data.status = 2
                        model._modelLiveData.postValue(SuccessResult(data))
                    }
                    is Failure->{
                        data.isLoading = false
                        data.status = 3
                        model._modelLiveData.postValue(SuccessResult(data))
                    }
                }
            }
        }
    }
}
