/*
 * Uploads locally recorded asset audits, registrations, checks, tagging notes and maintenances,
 * plus their images, to the server as a fixed chain of twelve steps. uploadData subscribes to the
 * RxBusSyncUpload bus and runs one step for each event it receives. Each step posts to that same
 * bus when it completes or has nothing to send, and that post triggers the next step. Progress
 * goes to RxBusSyncProgress with a per-step Synchronizer constant. A failing step reports to
 * RxBusSyncProgressError and disposes the bus subscription, which stops the chain; the step
 * counter and the stored disposable are the state the steps share.
 */
package com.dravedex.smartasset.network.sync;

import android.content.Context;

import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.eventbus.RxBusSyncProgress;
import com.dravedex.smartasset.eventbus.RxBusSyncProgressError;
import com.dravedex.smartasset.eventbus.RxBusSyncUpload;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.Synchronizer;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.service.AssetAuditService;
import com.dravedex.smartasset.network.service.AssetCheckService;
import com.dravedex.smartasset.network.service.AssetMaintenanceService;
import com.dravedex.smartasset.network.service.AssetRegistrationService;
import com.dravedex.smartasset.network.service.AuditTaggingNoteService;
import com.dravedex.smartasset.network.service.RegistrationTaggingNoteService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class UploadSync {

    /**
     * Number of steps in the chain; it matches the twelve numbered branches in uploadData that
     * start an upload.
     */
    public static final int UPLOAD_MAX_PROGRESS = 12;

    /**
     * Full Authorization header value, built once in the constructor and sent with every image
     * request, so a token that changes after construction is not seen by this instance.
     */
    private String authorization = "";
    private Context mContext;
    /**
     * Counts events received on the upload bus and selects which step runs. It is only ever
     * incremented, never reset, so a second uploadData call on the same instance continues from
     * the previous count instead of starting again at step 1.
     */
    private int mCurrentProgress = 0;
    /**
     * Holds the bus subscription made by uploadData so that updateProgress can dispose it when any
     * step fails; it stays null until uploadData runs.
     */
    private CompositeDisposable mUploadDisposable;

    /**
     * The context is kept for the Sync helpers, the Retrofit client and the external files
     * directory; the access token is read only here.
     */
    public UploadSync(Context context) {
        this.mContext = context;
        this.authorization = "Bearer " + TokenHelper.getAccessToken(mContext);
    }

    /**
     * Only subscribes and posts no event itself, so step 1 runs once some sender posts to
     * RxBusSyncUpload. Because of observeOn(Schedulers.io()), each step starts on an IO thread,
     * not on the thread that posted the event. The event payload, a step label, is ignored; only
     * the number of events received matters.
     */
    public void uploadData() {

        CompositeDisposable disposable = new CompositeDisposable();
        // Stored in the field so updateProgress can end the chain from any step's error callback;
        // the same object is what the lambda disposes after the last step.
        mUploadDisposable = disposable;
        disposable.add(RxBusSyncUpload.getInstance()
            .getEvents()
            .observeOn(Schedulers.io())
            .subscribe(syncProgress -> {
                // Example: the event posted when step 3 completes raises the count to 4, which
                // runs uploadAssetAuditImage. Rx delivers events to this subscriber one at a time,
                // and each step posts only when it ends, so the count advances once per finished
                // or skipped step.
                mCurrentProgress = mCurrentProgress + 1;

                // Step order: the three record uploads come first, then the images for those
                // records, then the two tagging-note uploads and their images, and maintenances
                // with their images last.
                if(mCurrentProgress == 1) {
                    uploadAssetAudits();
                } else if(mCurrentProgress == 2) {
                    uploadAssetRegistrations();
                } else if(mCurrentProgress == 3) {
                    uploadAssetChecks();
                } else if(mCurrentProgress == 4) {
                    uploadAssetAuditImage();
                } else if(mCurrentProgress == 5) {
                    uploadAssetRegistrationImage();
                } else if(mCurrentProgress == 6) {
                    uploadAssetCheckImage();
                } else if(mCurrentProgress == 7) {
                    uploadRegistrationTaggingNotes();
                } else if(mCurrentProgress == 8) {
                    uploadAuditTaggingNotes();
                } else if(mCurrentProgress == 9) {
                    uploadRegistrationTaggingNoteImage();
                } else if(mCurrentProgress == 10) {
                    uploadAuditTaggingNoteImage();
                } else if(mCurrentProgress == 11) {
                    uploadAssetMaintenances();
                } else if(mCurrentProgress == 12) {
                    uploadAssetMaintenanceImage();
                } else {
                    // Count 13 is reached by the event posted when step 12 completes; disposing
                    // here ends the subscription, so later bus events start nothing.
                    disposable.dispose();
                }

            }));

    }

    /**
     * Step 1, and the template the other record steps follow: subscribe to the Sync helper's
     * upload observable, report the step as started, mark records as uploaded from each accepted
     * response, and post to the upload bus on completion to trigger step 2.
     */
    private void uploadAssetAudits() {

        /* Retrofit Observable Observer*/
        Observable<Response<ResponseModel>> mDataObservable = AssetAuditSync.uploadData(mContext);

        // A null observable is treated as nothing to upload. The else branch posts to the bus and
        // reports progress without an error, so the chain still moves on to step 2.
        if(mDataObservable != null) {
            /* Upload Observable Observer*/
            mDataObservable.subscribe(new DisposableObserver<Response<ResponseModel>>() {
                @Override
                protected void onStart() {
                    // Reports the step constant before any response arrives, so the progress
                    // listener sees the step as begun, not as finished.
                    updateProgress(false, Synchronizer.UP_Asset_Audits);
                    super.onStart();
                }

                @Override
                public void onNext(Response<ResponseModel> responseModelResponse) {
                    // A response that is not 200, 201 or 202 is logged by isValidResponse and
                    // otherwise ignored. updateUploadedAudits is not called for it, yet the step
                    // still completes and the chain continues.
                    if (isValidResponse(responseModelResponse)) {
                        // An exception while applying the response body is logged here instead of
                        // escaping onNext, so one bad body does not end the whole sequence.
                        try {
                            AssetAuditSync.updateUploadedAudits(responseModelResponse.body());
                        } catch (Exception e) {
                            Timber.e(e, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // An error stops the chain in two ways: updateProgress disposes the bus
                    // subscription, and no event is posted to RxBusSyncUpload here, so step 2
                    // never runs.
                    updateProgress(true, Synchronizer.UP_Asset_Audits);
                    Timber.e(e, e.getMessage());
                }

                @Override
                public void onComplete() {
                    // This post is what starts step 2; dispose then releases this observer.
                    RxBusSyncUpload.getInstance().send("Asset Audits");
                    this.dispose();
                }
            });

        } else {
            // Posting before the progress report means the next step can already be starting on an
            // IO thread while this update is being sent.
            RxBusSyncUpload.getInstance().send("Asset Audits");
            updateProgress(false, Synchronizer.UP_Asset_Audits);
        }
    }

    /**
     * Step 8, same pattern as uploadAssetAudits: a null observable skips the step, onNext marks
     * accepted notes through AuditTaggingNoteSync, an error stops the chain, and completion posts
     * the event that starts step 9, uploadRegistrationTaggingNoteImage.
     */
    private void uploadAuditTaggingNotes() {

        /* Retrofit Observable Observer*/
        Observable<Response<ResponseModel>> mDataObservable = AuditTaggingNoteSync.uploadData(mContext);

        if(mDataObservable != null) {
            /* Upload Observable Observer*/
            mDataObservable.subscribe(new DisposableObserver<Response<ResponseModel>>() {
                @Override
                protected void onStart() {
                    updateProgress(false, Synchronizer.UP_Audit_Tagging_Notes);
                    super.onStart();
                }

                @Override
                public void onNext(Response<ResponseModel> responseModelResponse) {
                    if (isValidResponse(responseModelResponse)) {
                        try {
                            AuditTaggingNoteSync.updateUploadedAuditTaggingNotes(responseModelResponse.body());
                        } catch (Exception e) {
                            Timber.e(e, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The failure is reported with the same constant used in onStart, so the
                    // listener can tell which step failed.
                    updateProgress(true, Synchronizer.UP_Audit_Tagging_Notes);
                    Timber.e(e, e.getMessage());
                }

                @Override
                public void onComplete() {
                    RxBusSyncUpload.getInstance().send("Asset Audit Notes");
                    this.dispose();
                }
            });

        } else {
            RxBusSyncUpload.getInstance().send("Asset Audit Notes");
            updateProgress(false, Synchronizer.UP_Audit_Tagging_Notes);
        }
    }

    /**
     * Step 2, uploading registrations; completion posts the event that runs step 3,
     * uploadAssetChecks.
     */
    private void uploadAssetRegistrations() {

        /* Retrofit Observable Observer*/
        Observable<Response<ResponseModel>> mDataObservable = AssetRegistrationSync.uploadData(mContext);

        if(mDataObservable != null) {
            /* Upload Observable Observer*/
            mDataObservable.subscribe(new DisposableObserver<Response<ResponseModel>>() {
                @Override
                protected void onStart() {
                    updateProgress(false, Synchronizer.UP_Asset_Registrations);
                    super.onStart();
                }

                @Override
                public void onNext(Response<ResponseModel> responseModelResponse) {
                    if (isValidResponse(responseModelResponse)) {
                        try {
                            // Marks the registrations accepted in this response body as uploaded;
                            // this runs once for each response the observable emits.
                            AssetRegistrationSync.updateUploadedRegistrations(responseModelResponse.body());
                        } catch (Exception e) {
                            Timber.e(e, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    updateProgress(true, Synchronizer.UP_Asset_Registrations);
                    Timber.e(e, e.getMessage());
                }

                @Override
                public void onComplete() {
                    RxBusSyncUpload.getInstance().send("Asset Registrations");
                    this.dispose();
                }
            });

        } else {
            // Skipping still advances the chain: without this post no further event would reach
            // uploadData, and steps 3 to 12 would never run.
            RxBusSyncUpload.getInstance().send("Asset Registrations");
            updateProgress(false, Synchronizer.UP_Asset_Registrations);
        }
    }

    /**
     * Step 7, uploading registration tagging notes; completion starts step 8,
     * uploadAuditTaggingNotes.
     */
    private void uploadRegistrationTaggingNotes() {

        /* Retrofit Observable Observer*/
        Observable<Response<ResponseModel>> mDataObservable = RegistrationTaggingNoteSync.uploadData(mContext);

        if(mDataObservable != null) {
            /* Upload Observable Observer*/
            mDataObservable.subscribe(new DisposableObserver<Response<ResponseModel>>() {
                @Override
                protected void onStart() {
                    updateProgress(false, Synchronizer.UP_Registration_Tagging_Note);
                    super.onStart();
                }

                @Override
                public void onNext(Response<ResponseModel> responseModelResponse) {
                    if (isValidResponse(responseModelResponse)) {
                        try {
                            RegistrationTaggingNoteSync.updateUploadedRegistrationTaggingNotes(responseModelResponse.body());
                        } catch (Exception e) {
                            Timber.e(e, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    updateProgress(true, Synchronizer.UP_Registration_Tagging_Note);
                    Timber.e(e, e.getMessage());
                }

                @Override
                public void onComplete() {
                    RxBusSyncUpload.getInstance().send("Asset Reg. Notes");
                    this.dispose();
                }
            });

        } else {
            RxBusSyncUpload.getInstance().send("Asset Reg. Notes");
            updateProgress(false, Synchronizer.UP_Registration_Tagging_Note);
        }
    }

    /**
     * Step 3, the last record upload before the image steps; completion starts step 4,
     * uploadAssetAuditImage.
     */
    private void uploadAssetChecks() {

        /* Retrofit Observable Observer*/
        Observable<Response<ResponseModel>> mDataObservable = AssetCheckSync.uploadData(mContext);

        if(mDataObservable != null) {
            /* Upload Observable Observer*/
            mDataObservable.subscribe(new DisposableObserver<Response<ResponseModel>>() {
                @Override
                protected void onStart() {
                    updateProgress(false, Synchronizer.UP_Asset_Checks);
                    super.onStart();
                }

                @Override
                public void onNext(Response<ResponseModel> responseModelResponse) {
                    if (isValidResponse(responseModelResponse)) {
                        try {
                            AssetCheckSync.updateUploadedChecks(responseModelResponse.body());
                        } catch (Exception e) {
                            Timber.e(e, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    updateProgress(true, Synchronizer.UP_Asset_Checks);
                    Timber.e(e, e.getMessage());
                }

                @Override
                public void onComplete() {
                    RxBusSyncUpload.getInstance().send("Asset Checks");
                    this.dispose();
                }
            });

        } else {
            RxBusSyncUpload.getInstance().send("Asset Checks");
            updateProgress(false, Synchronizer.UP_Asset_Checks);
        }
    }

    /**
     * Step 4, and the template for every image step: AssetAuditSync.uploadImage emits file names,
     * and each name is resolved under ASSETS/AUDITS in the app's external files directory. Every
     * existing file is sent as its own multipart request. A failed single image is only logged and
     * never ends the chain.
     */
    private void uploadAssetAuditImage() {

        // onComplete fires when the file-name stream ends, not when the uploads finish. Each
        // request is queued with enqueue, so step 5 may start while audit images are still being
        // sent.
        AssetAuditSync.uploadImage().subscribe(new DisposableObserver<String>() {
            @Override
            protected void onStart() {
                updateProgress(false, Synchronizer.UP_Asset_Audit_Image);
                super.onStart();
            }

            @Override
            public void onNext(String s) {

                // A new service instance is created for each emitted file name.
                AssetAuditService auditService = RetroFitClient.getClient(mContext)
                    .create(AssetAuditService.class);

                File pictureDirectory = new File(FileUtils.getExternalFilesDirectory(mContext), "ASSETS/AUDITS");
                // Example: the name a.jpg resolves to the external files directory plus
                // ASSETS/AUDITS/a.jpg.
                File imageFile = new File(pictureDirectory, s);
                // A name whose file does not exist is skipped silently: nothing is sent, logged or
                // marked, and the stream goes on to the next name.
                if (imageFile.exists()) {

                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);

                    // MultipartBody.Part is used to send also the actual file name
                    MultipartBody.Part part = MultipartBody.Part.createFormData("upload", imageFile.getName(), requestBody);

                    // The header built in the constructor goes with each request. The callback
                    // runs when Retrofit delivers the response, which can be after this observer's
                    // onComplete has already posted to the bus.
                    auditService.uploadImage(authorization, part).enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                            // Only 200, 201 and 202 mark the image as uploaded. Any other status
                            // is logged twice: once with the server's error body in
                            // isValidResponse and once with the fixed message below.
                            if (isValidResponse(response)) {
                                try {
                                    AssetAuditSync.updateUploadedImageFiles(response.body());
                                } catch (Exception e) {
                                    Timber.e(e, e.getMessage());
                                }
                            } else {
                                Timber.e("Asset Audit Image Upload Failed");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseModel> call, Throwable t) {
                            // A network failure for one image is logged and dropped; the step is
                            // not reported as failed and the sequence is not stopped.
                            Timber.e(t, t.getMessage());
                        }
                    });

                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, e.getMessage());
                // An error on the file-name stream, unlike a single failed image, reports the step
                // as failed and disposes the bus subscription, so no later step runs.
                updateProgress(true, Synchronizer.UP_Asset_Audit_Image);
            }

            @Override
            public void onComplete() {
                // This post starts step 5, uploadAssetRegistrationImage.
                RxBusSyncUpload.getInstance().send("Asset Audit Image");
                this.dispose();
            }
        });
    }

    /**
     * Step 5, same flow as uploadAssetAuditImage with files read from ASSETS/REGISTRATIONS;
     * completion starts step 6, uploadAssetCheckImage.
     */
    private void uploadAssetRegistrationImage() {

        AssetRegistrationSync.uploadImage().subscribe(new DisposableObserver<String>() {
            @Override
            protected void onStart() {
                updateProgress(false, Synchronizer.UP_Asset_Registration_Image);
                super.onStart();
            }

            @Override
            public void onNext(String s) {

                AssetRegistrationService registrationService = RetroFitClient.getClient(mContext)
                    .create(AssetRegistrationService.class);

                File pictureDirectory = new File(FileUtils.getExternalFilesDirectory(mContext), "ASSETS/REGISTRATIONS");
                File imageFile = new File(pictureDirectory, s);
                if (imageFile.exists()) {

                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);

                    // MultipartBody.Part is used to send also the actual file name
                    MultipartBody.Part part = MultipartBody.Part.createFormData("upload", imageFile.getName(), requestBody);

                    registrationService.uploadImage(authorization, part).enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                            if (isValidResponse(response)) {
                                try {
                                    // Marks the image files accepted in this response as uploaded
                                    // for registrations.
                                    AssetRegistrationSync.updateUploadedImageFiles(response.body());
                                } catch (Exception e) {
                                    Timber.e(e, e.getMessage());
                                }
                            } else {
                                Timber.e("Asset Registration Image Upload Failed");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseModel> call, Throwable t) {
                            Timber.e(t, t.getMessage());
                        }
                    });

                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, e.getMessage());
                updateProgress(true, Synchronizer.UP_Asset_Registration_Image);
            }

            @Override
            public void onComplete() {
                RxBusSyncUpload.getInstance().send("Asset Reg. Image");
                this.dispose();
            }
        });
    }

    /**
     * Step 6, sending check images from ASSETS/CHECKS; completion starts step 7,
     * uploadRegistrationTaggingNotes.
     */
    private void uploadAssetCheckImage() {

        AssetCheckSync.uploadImage().subscribe(new DisposableObserver<String>() {
            @Override
            protected void onStart() {
                updateProgress(false, Synchronizer.UP_Asset_Check_Image);
                super.onStart();
            }

            @Override
            public void onNext(String s) {

                AssetCheckService checkService = RetroFitClient.getClient(mContext)
                    .create(AssetCheckService.class);

                File pictureDirectory = new File(FileUtils.getExternalFilesDirectory(mContext), "ASSETS/CHECKS");
                File imageFile = new File(pictureDirectory, s);
                if (imageFile.exists()) {

                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);

                    // MultipartBody.Part is used to send also the actual file name
                    MultipartBody.Part part = MultipartBody.Part.createFormData("upload", imageFile.getName(), requestBody);


                    checkService.uploadImage(authorization, part).enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                            if (isValidResponse(response)) {
                                try {
                                    // Marks the check images accepted in this response as
                                    // uploaded.
                                    AssetCheckSync.updateUploadedImageFiles(response.body());
                                } catch (Exception e) {
                                    Timber.e(e, e.getMessage());
                                }
                            } else {
                                Timber.e("Asset Check Image Upload Failed");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseModel> call, Throwable t) {
                            Timber.e(t, t.getMessage());
                        }
                    });

                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, e.getMessage());
                updateProgress(true, Synchronizer.UP_Asset_Check_Image);
            }

            @Override
            public void onComplete() {
                RxBusSyncUpload.getInstance().send("Asset Check Image");
                this.dispose();
            }
        });
    }

    /**
     * Step 9, sending tagging-note images from the TAGGING_NOTE folder nested under
     * ASSETS/REGISTRATIONS; completion starts step 10, uploadAuditTaggingNoteImage.
     */
    private void uploadRegistrationTaggingNoteImage() {

        RegistrationTaggingNoteSync.uploadImage().subscribe(new DisposableObserver<String>() {
            @Override
            protected void onStart() {
                updateProgress(false, Synchronizer.UP_Registration_Tagging_Note_Image);
                super.onStart();
            }

            @Override
            public void onNext(String s) {

                RegistrationTaggingNoteService service = RetroFitClient.getClient(mContext)
                    .create(RegistrationTaggingNoteService.class);

                File pictureDirectory = new File(FileUtils.getExternalFilesDirectory(mContext), "ASSETS/REGISTRATIONS/TAGGING_NOTE");
                File imageFile = new File(pictureDirectory, s);
                if (imageFile.exists()) {

                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);

                    // MultipartBody.Part is used to send also the actual file name
                    MultipartBody.Part part = MultipartBody.Part.createFormData("upload", imageFile.getName(), requestBody);

                    service.uploadImage(authorization, part).enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                            if (isValidResponse(response)) {
                                try {
                                    // Marks the registration tagging-note images accepted in this
                                    // response as uploaded.
                                    RegistrationTaggingNoteSync.updateUploadedImageFiles(response.body());
                                } catch (Exception e) {
                                    Timber.e(e, e.getMessage());
                                }
                            } else {
                                Timber.e("Registration Tagging Note Image Upload Failed");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseModel> call, Throwable t) {
                            Timber.e(t, t.getMessage());
                        }
                    });

                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, e.getMessage());
                updateProgress(true, Synchronizer.UP_Registration_Tagging_Note_Image);
            }

            @Override
            public void onComplete() {
                RxBusSyncUpload.getInstance().send("Asset Reg. Note Image");
                this.dispose();
            }
        });
    }

    /**
     * Step 10, sending tagging-note images from ASSETS/AUDITS/TAGGING_NOTE; completion starts step
     * 11, uploadAssetMaintenances.
     */
    private void uploadAuditTaggingNoteImage() {

        AuditTaggingNoteSync.uploadImage().subscribe(new DisposableObserver<String>() {
            @Override
            protected void onStart() {
                updateProgress(false, Synchronizer.UP_Audit_TaggingNote_Image);
                super.onStart();
            }

            @Override
            public void onNext(String s) {

                AuditTaggingNoteService service = RetroFitClient.getClient(mContext)
                    .create(AuditTaggingNoteService.class);

                File pictureDirectory = new File(FileUtils.getExternalFilesDirectory(mContext), "ASSETS/AUDITS/TAGGING_NOTE");
                File imageFile = new File(pictureDirectory, s);
                if (imageFile.exists()) {

                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);

                    // MultipartBody.Part is used to send also the actual file name
                    MultipartBody.Part part = MultipartBody.Part.createFormData("upload", imageFile.getName(), requestBody);

                    service.uploadImage(authorization, part).enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                            if (isValidResponse(response)) {
                                try {
                                    // Marks the audit tagging-note images accepted in this
                                    // response as uploaded.
                                    AuditTaggingNoteSync.updateUploadedImageFiles(response.body());
                                } catch (Exception e) {
                                    Timber.e(e, e.getMessage());
                                }
                            } else {
                                Timber.e("Audit Tagging Note Image Upload Failed");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseModel> call, Throwable t) {
                            Timber.e(t, t.getMessage());
                        }
                    });

                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, e.getMessage());
                updateProgress(true, Synchronizer.UP_Audit_TaggingNote_Image);
            }

            @Override
            public void onComplete() {
                RxBusSyncUpload.getInstance().send("Asset Audit Note Image");
                this.dispose();
            }
        });
    }

    /**
     * Step 11, same pattern as the other record steps, for maintenances; completion starts step
     * 12, uploadAssetMaintenanceImage.
     */
    private void uploadAssetMaintenances() {

        /* Retrofit Observable Observer*/
        Observable<Response<ResponseModel>> mDataObservable = AssetMaintenanceSync.uploadData(mContext);

        if(mDataObservable != null) {
            /* Upload Observable Observer*/
            mDataObservable.subscribe(new DisposableObserver<Response<ResponseModel>>() {
                @Override
                protected void onStart() {
                    updateProgress(false, Synchronizer.UP_Asset_Maintenances);
                    super.onStart();
                }

                @Override
                public void onNext(Response<ResponseModel> responseModelResponse) {
                    if (isValidResponse(responseModelResponse)) {
                        try {
                            // Marks the maintenances accepted in this response body as uploaded; a
                            // failure here is logged and the step still completes.
                            AssetMaintenanceSync.updateUploadedMaintenances(responseModelResponse.body());
                        } catch (Exception e) {
                            Timber.e(e, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    updateProgress(true, Synchronizer.UP_Asset_Maintenances);
                    Timber.e(e.getMessage());
                }

                @Override
                public void onComplete() {
                    RxBusSyncUpload.getInstance().send("Asset Maintenance");
                    this.dispose();
                }
            });

        } else {
            // Skipping still posts, so step 12 runs and can send maintenance images even when
            // there were no maintenance records to upload.
            RxBusSyncUpload.getInstance().send("Asset Maintenance");
            updateProgress(false, Synchronizer.UP_Asset_Maintenances);
        }
    }

    /**
     * Step 12, the last step; it sends maintenance images from ASSETS/MAINTENANCES in the same way
     * as the other image steps.
     */
    private void uploadAssetMaintenanceImage() {

        AssetMaintenanceSync.uploadImage().subscribe(new DisposableObserver<String>() {
            @Override
            protected void onStart() {
                updateProgress(false, Synchronizer.UP_Asset_Maintenance_Image);
                super.onStart();
            }

            @Override
            public void onNext(String s) {

                AssetMaintenanceService maintenanceService = RetroFitClient.getClient(mContext)
                    .create(AssetMaintenanceService.class);

                File pictureDirectory = new File(FileUtils.getExternalFilesDirectory(mContext), "ASSETS/MAINTENANCES");
                File imageFile = new File(pictureDirectory, s);
                if (imageFile.exists()) {

                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);

                    // MultipartBody.Part is used to send also the actual file name
                    MultipartBody.Part part = MultipartBody.Part.createFormData("upload", imageFile.getName(), requestBody);

                    maintenanceService.uploadImage(authorization, part).enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                            if (isValidResponse(response)) {
                                try {
                                    // Marks the maintenance images accepted in this response as
                                    // uploaded.
                                    AssetMaintenanceSync.updateUploadedImageFiles(response.body());
                                } catch (Exception e) {
                                    Timber.e(e, e.getMessage());
                                }
                            } else {
                                Timber.e("Asset Maintenance Image Upload Failed");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseModel> call, Throwable t) {
                            Timber.e(t, t.getMessage());
                        }
                    });

                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, e.getMessage());
                updateProgress(true, Synchronizer.UP_Asset_Maintenance_Image);
            }

            @Override
            public void onComplete() {
                // This post raises uploadData's count to 13, which disposes the bus subscription
                // instead of starting another step.
                RxBusSyncUpload.getInstance().send("Asset Maintenance Image");
                this.dispose();
            }
        });
    }

    /**
     * Reporter used by every step: progress is the step's Synchronizer constant, sent unchanged to
     * RxBusSyncProgress, or to RxBusSyncProgressError when isError is true. Success calls come
     * from onStart and from skipped steps, so they mark a step as begun or passed, not each
     * uploaded item.
     */
    private void updateProgress(boolean isError, int progress) {

        if(!isError) {
            RxBusSyncProgress.getInstance().send(progress);
        } else {
            RxBusSyncProgressError.getInstance().send(progress);
            // A failed step ends the sequence, so the bus subscription is released here.
            if (mUploadDisposable != null) {
                mUploadDisposable.dispose();
            }
        }
    }

    /**
     * Accepts only status 200, 201 and 202. Every other code, including other 2xx codes such as
     * 204, returns false after logging the error body.
     */
    private boolean isValidResponse(Response<ResponseModel> response) {

        switch (response.code()) {
            case 200:
            case 201:
            case 202:
                //OK Responses
                return true;
        }

        // For a 204, Retrofit treats the response as successful, so errorBody() returns null and
        // the resulting NullPointerException is caught and logged here. Reading the body with
        // string() can also throw an IOException, which is handled the same way.
        try {
            //Errors
            Timber.e(response.errorBody().string());
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        return false;
    }

}
